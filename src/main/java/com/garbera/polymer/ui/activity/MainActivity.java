/*
 * Hosts the main screen. It sets up the title bar with a search button that opens SearchActivity,
 * adds MainFragment to the container and refreshes the stored site list from SiteService.
 * onKeyDown routes back presses: while SelectCategoryFragment is on screen they post
 * CloseCategoryEvent, and otherwise handleBackPress needs two presses within two seconds to
 * finish. handleBackPress and ExitHandler share exitPending, which the handler clears when its
 * delayed message arrives.
 */
package com.garbera.polymer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.garbera.polymer.R;
import com.garbera.polymer.service.SiteService;
import com.garbera.polymer.bus.RxBus;
import com.garbera.polymer.bus.event.CloseCategoryEvent;
import com.garbera.polymer.common.ApiClient;
import com.garbera.polymer.database.dao.SiteDao;
import com.garbera.polymer.model.bean.Result;
import com.garbera.polymer.model.bean.Site;
import com.garbera.polymer.ui.common.BaseActivity;
import com.garbera.polymer.ui.fragment.MainFragment;
import com.garbera.polymer.ui.fragment.SelectCategoryFragment;
import com.garbera.polymer.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity{
	
	/**
	 * Static, so the flag belongs to the class and lasts beyond any one activity instance until
	 * ExitHandler resets it.
	 */
	private static boolean exitPending = false;


    /**
     * Created while the activity is constructed, so it uses the looper of the thread that
     * constructs the activity.
     */
    private ExitHandler exitHandler=new ExitHandler(this);


	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		initContent();
	}

	private void initContent() {
		titleBar.setTitle("热火直播");
		titleBar.hideBack();
		titleBar.setRightIcon(R.drawable.ic_search_selector);
		titleBar.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,
						SearchActivity.class));
			}
		});
		addFragment(R.id.fragment_container, new MainFragment());
		loadSites();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// While SelectCategoryFragment is showing, back posts CloseCategoryEvent instead of leaving,
		// and the key is reported as handled.
		if (getCurrentFragment() instanceof SelectCategoryFragment
				&& keyCode == KeyEvent.KEYCODE_BACK) {

			RxBus.getInstance().post(new CloseCategoryEvent());
		}
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
		} else
			ret = super.onKeyDown(keyCode, event);
		return ret;

	}

    // A second back press before the handler clears the flag finishes the activity
    private void handleBackPress() {
        if(!exitPending) {
            exitPending = true;
            ToastUtils.getInstance().show(getApplicationContext() , "再按一次后退键退出程序");
            // Message 0 arrives after 2000 ms. Its what value is never read; only its arrival
            // matters.
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        }
        else{
            finish();
        }
    }



    private void loadSites(){

        // The service proxy is made on each call from the shared Retrofit instance.
        SiteService siteApi = ApiClient.getInstance().getRetrofit().create(SiteService.class);
        Observable<Result<ArrayList<Site>>> observable = siteApi.fetchSites();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result<ArrayList<Site>>>() {

            // Does nothing, so a failed fetch leaves the stored sites as they were.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Result<ArrayList<Site>> result) {
                // Clears the site table before saving result.getData(), so the store holds only
                // the latest list.
                SiteDao siteDao=new SiteDao(MainActivity.this);
                siteDao.clearSites();
                siteDao.saveSites(result.getData());
            }
        });
    }
    /**
     * Holds the activity only through a weak reference, and handleMessage resets only the static
     * flag.
     */
    static class ExitHandler extends Handler{
        WeakReference<Activity>  activityRef;
        ExitHandler(Activity a){
            activityRef=new WeakReference<>(a);
        }
        @Override
        public void handleMessage(Message msg) {
            exitPending=false;
        }
    }
}
