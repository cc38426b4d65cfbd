/*
 * Shows the user's invite code, copies it to the clipboard on tap, and offers sharing to four
 * targets once share info has loaded. onCreate calls initActionBar, which runs in the background
 * and requests the share info. Its bean goes to onShareInfoLoaded on the UI thread and then,
 * through ResponseDispatcher, to QrCodeCallback, which fills shareInfo, shareUrl and the QR image.
 * Until that succeeds, shareInfo is null and every share button only shows a failure toast.
 */
package com.jalrafen.jjcm.usercenter.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseActionBarActivity;
import com.jalrafen.jjcm.model.PostData;
import com.jalrafen.jjcm.model.ShareInfoVo;
import com.jalrafen.jjcm.rest.ResponseDispatcher;
import com.jalrafen.jjcm.rest.RestBean;
import com.jalrafen.jjcm.utils.ShareUtil;
import com.jalrafen.jjcm.utils.ToastUtils;
import com.jalrafen.jjcm.utils.UserPreferences;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity()
public class InviteActivity extends BaseActionBarActivity implements View.OnClickListener {
    /**
     * qrCodeView, shareUrl and shareInfo are package-visible because QrCodeCallback writes them.
     */
    ImageView qrCodeView;
    String shareUrl;
    private Button faceInviteButton,shareInviteButton;
    private TextView promoCodeView;
    private ImageView wechatButton;
    private ImageView weiboButton;
    private ImageView loopButton;
    private ImageView msgButton;
    ShareInfoVo shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        faceInviteButton = (Button) findViewById(R.id.face_invite);
        shareInviteButton = (Button) findViewById(R.id.share_invite);
        promoCodeView = (TextView) findViewById(R.id.promoCode);
        wechatButton = (ImageView) findViewById(R.id.wechat);
        weiboButton = (ImageView) findViewById(R.id.weibo);
        loopButton = (ImageView) findViewById(R.id.loop);
        msgButton = (ImageView) findViewById(R.id.msg);
        faceInviteButton.setOnClickListener(this);
        shareInviteButton.setOnClickListener(this);
        promoCodeView.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        loopButton.setOnClickListener(this);
        msgButton.setOnClickListener(this);

        qrCodeView = (ImageView) findViewById(R.id.qrCode);

        initActionBar();
        // The invite code comes from saved preferences, so it shows at once, independent of the
        // network request.
        promoCodeView.setText(UserPreferences.getInviteCode());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setActionBarTitle("邀请好友一起玩","",true);
        // backContainer is inherited; its close listener is attached here each time the options
        // menu is created.
        backContainer.setOnClickListener(new InviteCloseListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Background
    void initActionBar() {
        PostData data = new PostData();
        data.put("type", 0);
        // Requests share info with type 0; restClient is inherited from BaseActionBarActivity.
        RestBean<ShareInfoVo> bean = restClient.getShareInfo(data);
        // Called on the background thread; @UiThread moves the dispatch onto the UI thread, where
        // QrCodeCallback can touch views.
        onShareInfoLoaded(bean);
    }

    @UiThread
    void onShareInfoLoaded(RestBean<ShareInfoVo> bean) {
        ResponseDispatcher.dispatch(bean, new QrCodeCallback(this, bean));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.promoCode:
                String s = promoCodeView.getText().toString();
                ClipboardManager clipboardManager = (ClipboardManager) getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Uses the older text-only ClipboardManager API, and trims the code before
                // copying.
                clipboardManager.setText(s.trim());
                Toast.makeText(this,"推广码复制成功",Toast.LENGTH_SHORT).show();
                break;
            case R.id.wechat:
                if(shareInfo!=null){
                    // Share targets are passed to ShareUtil as numbers: msg 1, wechat 2, loop 3,
                    // weibo 4.
                    ShareUtil.shareByType(2,this,shareInfo);
                }else{
                    ToastUtils.showToast(this,"获取分享内容失败");
                }
                break;
            case R.id.loop:
                if(shareInfo!=null){
                    ShareUtil.shareByType(3,this,shareInfo);
                }else{
                    ToastUtils.showToast(this,"获取分享内容失败");
                }
                break;
            case R.id.weibo:
                if(shareInfo!=null){
                    ShareUtil.shareByType(4,this,shareInfo);
                }else{
                    ToastUtils.showToast(this,"获取分享内容失败");
                }
                break;
            case R.id.msg:
                if(shareInfo!=null){
                    ShareUtil.shareByType(1,this,shareInfo);
                }else{
                    ToastUtils.showToast(this,"获取分享内容失败");
                }
                break;
        }
    }
}
