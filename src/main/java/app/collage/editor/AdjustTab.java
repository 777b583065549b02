/*
 * Provides a text tab tied to one AdjustOption that handles its own clicks. A click styles this
 * tab as selected and returns the previously selected tab to its idle colour. It then records
 * itself in the fragment's selectedTab and selectedIndex and passes its option to selectOption.
 */
package app.collage.editor;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.d0_2;

import app.imaging.AppSettingsProvider;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;

public final class AdjustTab extends d0_2 implements View.OnClickListener {
    public final AdjustFragment fragment;
    public final AdjustOption option;

    public AdjustTab(AdjustFragment adjustFragment, Context context, AdjustOption adjustOption) {
        super(context, null);
        this.fragment = adjustFragment;
        this.option = adjustOption;
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // A view that is not an AdjustTab skips the styling and bookkeeping, but the option is
        // still selected at the end.
        boolean z = view instanceof AdjustTab;
        AdjustOption adjustOption = this.option;
        AdjustFragment adjustFragment = this.fragment;
        if (z) {
            AdjustTab adjustTab = adjustFragment.selectedTab;
            int[] iArr = AdjustFragment.iconIds;
            // On the first click nothing was selected before, so only the new tab is restyled.
            if (adjustTab == null) {
                AdjustTab adjustTab2 = (AdjustTab) view;
                AppConfigg appConfig = AppConfigg.instance;
                adjustTab2.setTextColor(AppSettingsProvider.getResources().getColor(R.color.default_color));
                adjustTab2.setTextSize(12.0f);
                adjustTab2.setCompoundDrawablesWithIntrinsicBounds(null, AppSettingsProvider.getResources().getDrawable(iArr[adjustOption.index]), null, null);
            } else {
                AdjustTab adjustTab3 = (AdjustTab) view;
                AppConfigg appConfig = AppConfigg.instance;
                adjustTab3.setTextColor(AppSettingsProvider.getResources().getColor(R.color.default_color));
                adjustTab3.setTextSize(12.0f);
                adjustTab3.setCompoundDrawablesWithIntrinsicBounds(null, AppSettingsProvider.getResources().getDrawable(iArr[adjustOption.index]), null, null);
                // Restore the previously selected tab to its idle look
                if (adjustTab != view) {
                    adjustFragment.selectedTab.setTextColor(AppSettingsProvider.getResources().getColor(R.color.tabBackground));
                    adjustFragment.selectedTab.setTextSize(12.0f);
                    // selectedIndex still holds the old tab's index here, because it is only
                    // overwritten after this block; that gives the old tab back its own icon.
                    adjustFragment.selectedTab.setCompoundDrawablesWithIntrinsicBounds(null, AppSettingsProvider.getResources().getDrawable(iArr[adjustFragment.selectedIndex]), null, null);
                }
            }
            adjustFragment.selectedTab = (AdjustTab) view;
            adjustFragment.selectedIndex = adjustOption.index;
        }
        // This runs for every click, including a repeat click on the tab that is already selected.
        adjustFragment.selectOption(adjustOption);
    }
}
