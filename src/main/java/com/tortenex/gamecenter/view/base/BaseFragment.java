/*
 * Deprecated fragment base holding two CustomDialogs, one for network errors and one asking to
 * confirm a download. Both are built in onCreate against the host activity and dismissed in
 * onDestroy. They share one click listener that starts or resumes a download through the
 * subclass's startDownload and resumeDownload, using the item and button held in the private
 * fields.
 */
package com.tortenex.gamecenter.view.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.CustomDialog;
import com.tortenex.kddownloadsdk.beans.DownloadItem;

import me.yokeyword.fragmentation.SupportFragment;

@Deprecated
public abstract class BaseFragment extends SupportFragment {

    private DownloadItem downloadItem;
    private TextView downloadButton;
    private CustomDialog networkErrorDialog;
    private CustomDialog downloadConfirmDialog;

    /**
     * Acts only on BUTTON_NEGATIVE from the confirm dialog, so clicks on the network error dialog
     * have no effect here. With no button it starts the download. If the button still reads the
     * download string it starts; otherwise it resumes.
     */
    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                if (dialog == downloadConfirmDialog) {
                    if (downloadButton == null) {
                        startDownload(downloadItem, null);
                    } else if (getString(R.string.download).equals(downloadButton.getText().toString())) {
                        startDownload(downloadItem, downloadButton);
                    } else {
                        resumeDownload(downloadItem, downloadButton);
                    }
                }
            }
        }
    };

    private void initDialogs() {
        // Only the error dialog hides its cancel button. Both dialogs send their button clicks to
        // dialogClickListener.
        networkErrorDialog = new CustomDialog(_mActivity);
        networkErrorDialog.setMessage(R.string.neterror_warning);
        networkErrorDialog.setOkText(R.string.ok);
        networkErrorDialog.hideCancelButton();
        networkErrorDialog.setOnButtonClickListener(dialogClickListener);

        downloadConfirmDialog = new CustomDialog(_mActivity);
        downloadConfirmDialog.setMessage(R.string.download_warning);
        downloadConfirmDialog.setOkText(R.string.yes);
        downloadConfirmDialog.setCancelText(R.string.no);
        downloadConfirmDialog.setOnButtonClickListener(dialogClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogs();
    }

    @Override
    public void onDestroy() {
        // Both dialogs exist by now, since onCreate built them.
        if (downloadConfirmDialog.isShowing()) {
            downloadConfirmDialog.dismiss();
        }
        if (networkErrorDialog.isShowing()) {
            networkErrorDialog.dismiss();
        }
        super.onDestroy();
    }

    protected abstract void startDownload(DownloadItem item, TextView downloadButton);

    protected abstract void resumeDownload(DownloadItem item, TextView downloadButton);

}
