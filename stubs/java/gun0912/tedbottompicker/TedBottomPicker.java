// Stand-in for the TedBottomPicker library (gun0912.tedbottompicker), which is not served here.
package gun0912.tedbottompicker;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: with(activity) gives a builder; show() picks one photo, showMultiImage() several.
 */
public class TedBottomPicker {

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        final FragmentActivity activity;
        int peekHeight = -1;
        boolean showTitle = true;
        int selectedForeground;
        int deSelectIcon;
        int selectMaxCount = Integer.MAX_VALUE;
        int selectMinCount = 1;
        String completeButtonText = "Done";
        String emptySelectionText = "No Image";
        final List<Uri> selectedUriList = new ArrayList<>();

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setPeekHeight(int peekHeight) {
            this.peekHeight = peekHeight;
            return this;
        }

        public Builder showTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setSelectedForeground(int drawableRes) {
            this.selectedForeground = drawableRes;
            return this;
        }

        public Builder setDeSelectIcon(int drawableRes) {
            this.deSelectIcon = drawableRes;
            return this;
        }

        public Builder setSelectMaxCount(int count) {
            this.selectMaxCount = count;
            return this;
        }

        public Builder setSelectMinCount(int count) {
            this.selectMinCount = count;
            return this;
        }

        public Builder setCompleteButtonText(String text) {
            this.completeButtonText = text;
            return this;
        }

        public Builder setEmptySelectionText(String text) {
            this.emptySelectionText = text;
            return this;
        }

        /** The picker keeps its own copy: the caller's list is only the preselection. */
        public Builder setSelectedUriList(List<Uri> uriList) {
            selectedUriList.clear();
            if (uriList != null) selectedUriList.addAll(uriList);
            return this;
        }

        public void show(TedBottomSheetDialogFragment.OnImageSelectedListener listener) {
            TedBottomSheetDialogFragment f = new TedBottomSheetDialogFragment();
            f.init(this, listener, null);
            f.show(activity.getSupportFragmentManager(), "TedBottomPicker");
        }

        public void showMultiImage(TedBottomSheetDialogFragment.OnMultiImageSelectedListener listener) {
            TedBottomSheetDialogFragment f = new TedBottomSheetDialogFragment();
            f.init(this, null, listener);
            f.show(activity.getSupportFragmentManager(), "TedBottomPicker");
        }
    }
}
