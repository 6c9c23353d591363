/*
 * SearchPresenter implements these to act on a tapped keyword, a deleted history row or clearing
 * the whole history.
 */
package com.garbera.polymer.common.listener;

import com.garbera.polymer.model.bean.KeyWordHistory;

/**
 * Taps on the search history rows.
 */
public interface HistoryListener {
    void onKeywordClick(String keyword);

    void onDeleteHistory(KeyWordHistory keyword);

    void onClearHistory();
}
