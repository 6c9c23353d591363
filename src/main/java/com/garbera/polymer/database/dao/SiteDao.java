/*
 * Stores Site rows through the shared ORMLite Dao and looks up a site's polyfill by the iSiteId
 * column; SQL errors are printed and swallowed.
 */
package com.garbera.polymer.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.garbera.polymer.database.DatabaseHelper;
import com.garbera.polymer.model.bean.Site;

import java.sql.SQLException;
import java.util.ArrayList;

public class SiteDao {
    private DatabaseHelper databaseHelper;
    private Dao<Site, Integer> siteDao;

    public SiteDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            siteDao = databaseHelper.getDao(Site.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveSites(ArrayList<Site> sites) {
        if (sites != null && sites.size() > 0) {
            for (Site site : sites) {
                // The try sits inside the loop, so a failing site is skipped and the remaining
                // sites are still written.
                try {
                    siteDao.createOrUpdate(site);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void clearSites() {
        try {
            // Reads every row, then deletes them as one collection.
            ArrayList<Site> siteList = (ArrayList<Site>) siteDao.queryForAll();
            siteDao.delete(siteList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public String getPolyfillBySiteId(String siteId) {
        // Kept when no site matches or the query fails; otherwise replaced by the matched site's
        // polyfill.
        String polyfill = "";
        try {
            Site site = siteDao.queryBuilder().where()
                    .eq("iSiteId", siteId).queryForFirst();
            if (site != null) {
                polyfill = site.getPolyfill();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return polyfill;
    }

}
