/*
 * Shows a full-screen popup that lists an UpdateBean's release notes and, when the update button
 * is tapped, queues the APK download with the system DownloadManager. The constructor inflates the
 * layout, wires both buttons and fills the notes list, so the bean must be supplied at
 * construction. Closing posts ShowMainGuideEvent. Updating notifies the optional
 * OnUpdateStartListener, dismisses the popup and starts the download, whose id is kept in shared
 * preferences under DOWNLOAD_ID.
 */
package com.cybevel.cloudinstitute.view;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.UpdateBean;
import com.cybevel.cloudinstitute.event.ShowMainGuideEvent;
import com.cybevel.cloudinstitute2.permission.PermissionDialogUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;

import de.greenrobot.event.EventBus;

/**
 * 功能:更新的时候  弹框
 */
public class UpdatePopWindow extends PopupWindow implements View.OnClickListener {
    private ImageView btn_close;
    private LinearLayout ll_update_description;
    private Button btn_update;
    private UpdateBean updateBean;
    private Context mContext;
    private UpdateDescriptionView updateDescriptionView;
    private View rootView;

    public UpdatePopWindow(Context context, UpdateBean updateBean) {
        super(context);
        this.updateBean = updateBean;
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_update_popwindow, null);
        btn_close = (ImageView) rootView.findViewById(R.id.btn_close);
        ll_update_description = (LinearLayout) rootView.findViewById(R.id.ll_update_description);
        btn_update = (Button) rootView.findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives touches and the back key; with MATCH_PARENT on both
        // sides and the translucent background, it covers the whole screen.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ResourceUtil.getColor(R.color.black_tran)));
        setData();
    }

    private void setData() {
        // Returns without adding rows when there is no bean or the notes list is empty. Otherwise
        // one UpdateDescriptionView per note is appended in list order, and the field keeps only
        // the last row created.
        if (updateBean == null || updateBean.getVersionNotes().size() == 0) {
            return;
        }
        for (int i = 0; i < updateBean.getVersionNotes().size(); i++) {
            updateDescriptionView = new UpdateDescriptionView(mContext, (String) updateBean.getVersionNotes().get(i));
            ll_update_description.addView(updateDescriptionView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                EventBus.getDefault().post(new ShowMainGuideEvent());
                dismiss();
                break;

            case R.id.btn_update:
                // The listener is called before dismiss and before the download is queued.
                if (mOnUpdateStartListener != null) {
                    mOnUpdateStartListener.onStart();
                }
                dismiss();
                downloadAPK();
                break;

        }
    }

    private DownloadManager downloadManager;


    /**
     * Saves to the public Downloads folder as Cybevel.apk with the APK MIME type, and the
     * notification stays visible after completion. If the permission check fails, the method
     * returns before enqueue, so no id is stored and DOWNLOAD_ID keeps its previous value.
     */
    private void downloadAPK() {
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateBean.getDownloadPath()));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Cybevel.apk");
        request.setTitle(mContext.getResources().getString(R.string.app_name));
        request.setDescription("");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        ToastUtil.showShortToast(mContext, "");
        if (!PermissionDialogUtils.hasPermissions(mContext, new String[]{})) {
            return;
        }
        long id = downloadManager.enqueue(request);
        SpUtil.putLong(mContext, "DOWNLOAD_ID", id);
    }

    /**
     * Lets the owner react when the user chooses to update, before the popup closes.
     */
    public interface OnUpdateStartListener {
        void onStart();
    }

    private OnUpdateStartListener mOnUpdateStartListener;

    public void setOnUpdateStartListener(OnUpdateStartListener onUpdateStartListener) {
        this.mOnUpdateStartListener = onUpdateStartListener;
    }
}
