package app.core;

import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click actions; kind selects the body. Kinds 0 and 1 are AddIptvDialog's cancel and select-file
 * buttons (target: the dialog). With the media library as target, the kinds are its jobs: 0 "Add
 * more", 1 back, 2 the cast icon, 3-7 the device sheet's retry, pending connect, timeout, shown and
 * dismissed, 8 the step after the mini player opened the cast screen, 10 the cast icon refresh and
 * 11 the CastDialog's confirm.
 */
public final class ClickListener implements Function0 {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.target instanceof LibraryMediaActivity) {
            invokeLibrary((LibraryMediaActivity) this.target);
            return Unit.INSTANCE;
        }
        switch (this.kind) {
            case 0: {
                AddIptvDialog dialog = (AddIptvDialog) this.target;
                dialog.dismiss();
                kotlin.jvm.functions.Function0 cancel = dialog.getCancelAction();
                if (cancel != null) {
                    cancel.invoke();
                }
                break;
            }
            case 1: {
                AddIptvDialog dialog = (AddIptvDialog) this.target;
                dialog.dismiss();
                if (dialog.getContext() instanceof IptvActivity) {
                    ((IptvActivity) dialog.getContext()).openFilePicker();
                }
                break;
            }
            default:
                throw new IllegalStateException("ClickListener kind " + this.kind);
        }
        return Unit.INSTANCE;
    }

    private void invokeLibrary(LibraryMediaActivity activity) {
        switch (this.kind) {
            case 0: {
                // "Add more": the media permissions are asked again; the answer rescans the library.
                LibraryMediaClickHandler handler = new LibraryMediaClickHandler(activity, 10);
                activity.checkPermissions(granted -> {
                    handler.apply(granted);
                    return Unit.INSTANCE;
                }, activity.getPermissionHelper().permissions);
                break;
            }
            case 1:
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics.secondaryInstance.logEvent("LibraryScr_Back_Clicked");
                // Users who have not purchased leave through the ad step (LibraryMediaClickHandler 5),
                // whose end closes the screen when no cast waits.
                if (!BaseCastActivity.isPurchased()) {
                    activity.getMediaHelper().showAd(new LibraryMediaClickHandler(activity, 5));
                } else {
                    activity.finish();
                }
                break;
            case 2:
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics.secondaryInstance.logEvent("LibraryScr_Connect_Clicked");
                LibraryMediaActivity.showSelectionSheet(activity, 0, null, 7);
                break;
            case 3:
                // Retry from the device sheet scans for devices again.
                BaseCastActivity.refreshDevices(activity);
                break;
            case 4:
                activity.isConnectToastPending = true;
                break;
            case 5:
                activity.disconnectAll();
                break;
            case 6:
                // While the sheet shows, the ad area keeps its space but is not drawn.
                if (!BaseCastActivity.isPurchased() && !activity.isIapPlanEnabled()) {
                    ((LibraryMediaBinding) activity.getBinding()).layoutAds.setVisibility(View.INVISIBLE);
                }
                break;
            case 7:
                if (!BaseCastActivity.isPurchased() && !activity.isIapPlanEnabled()) {
                    ((LibraryMediaBinding) activity.getBinding()).layoutAds.setVisibility(View.VISIBLE);
                }
                activity.connectDialog = null;
                break;
            case 8:
                // The cast screen has taken over from the mini player.
                activity.hideMiniPlayer();
                break;
            case 10:
                activity.updateCastIcon();
                break;
            case 11:
                LibraryMediaActivity.showSelectionSheet(activity, 0, null, 7);
                break;
            default:
                throw new IllegalStateException("ClickListener kind " + this.kind);
        }
    }
}
