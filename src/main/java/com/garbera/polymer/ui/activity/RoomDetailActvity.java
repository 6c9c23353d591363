/*
 * Shows one live room's page in the smtt SDK's WebView. The Room arrives as a Parcelable intent
 * extra under ROOMDETAIl. RoomDetailPresenter is told when the room is loaded, when the right
 * title bar icon is clicked and when the page finishes. It answers through RoomDetailView by
 * setting the right icon or sending script to the page. Page start shows the progress bar, and
 * page finish hides it.
 */
package com.garbera.polymer.ui.activity;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbera.polymer.R;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.presenter.impl.RoomDetailPresenter;
import com.garbera.polymer.ui.common.BaseActivity;
import com.garbera.polymer.ui.contract.RoomDetailView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class RoomDetailActvity extends BaseActivity implements RoomDetailView {
	RoomDetailPresenter presenter;

	/**
	 * Intent extra key under which callers must put the Room as a Parcelable.
	 */
	public static final String ROOMDETAIl = "room";

	@BindView(R.id.wv_roomdetail)
	WebView   webView;

	@BindView(R.id.pb_loading)
	ProgressBar   progressBar;

	@Override
	public int getLayoutId() {
		return R.layout.activity_roomdetail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		QbSdk.allowThirdPartyAppDownload(true);
		initContent();

	}
	private void initContent() {
		ButterKnife.bind(this);
		presenter=new RoomDetailPresenter(this,this);


		// The extra and its user must both be present, because the nickname is read at once to
		// build the title.
		final Room room = this.getIntent().getParcelableExtra(ROOMDETAIl);
		titleBar.setTitle(room.getUser().getNickname()+"的直播间");
		presenter.onRoomLoaded(room);
		titleBar.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 presenter.onTitleBarRightClick(room);
			}
		});
		// JavaScript is turned on before loading so that the page's scripts, and javascript: URLs
		// sent through loadJs, can run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(room.getUrl());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
				super.onPageStarted(webView, s, bitmap);
				showProgressbar();
			}

			@Override
			public void onPageFinished(WebView webView, String s) {
				super.onPageFinished(webView, s);
				presenter.onPageFinished(room);
				hideProgressbar();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown.
		webView.destroy();
		super.onDestroy();
	}

	public void showProgressbar(){
		progressBar.setVisibility(View.VISIBLE);
	}
	public void hideProgressbar(){
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void setTitleBarRightImageRes(int resId) {
		titleBar.setRightIcon(resId);
	}

	@Override
	public void loadJs(String js) {
		webView.loadUrl(js);
	}
}
