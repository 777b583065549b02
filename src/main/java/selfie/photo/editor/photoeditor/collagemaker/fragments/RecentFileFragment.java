/*
 * Shows the app's recent images as a grid grouped under date headers. The images come from the app
 * database, and the fragment supports tap-to-preview, long-press multi-selection through an action
 * mode, and delete or share. getAllItems reads the date groups and then the images for each date,
 * producing one flat list of HeaderText and RecentItem entries for FastAdapter. The sort and group
 * dialogs store SQL fragments in TinyDB, and deletions change the database; after either,
 * setAndRefresh rebuilds the whole list from the database. The longClick flag and actionMode field
 * are shared by the long-press listener, the overflow click hook and ActionBarCallBack, so those
 * three must agree on when selection mode is active.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;
import com.mikepenz.fastadapter_extensions.ActionModeHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.DialogFragments.ImageDialogFragment;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.adapter.HeaderText;
import selfie.photo.editor.photoeditor.collagemaker.adapter.RecentItem;
import selfie.photo.editor.photoeditor.collagemaker.db.CVDatabaseHandler;
import selfie.photo.editor.photoeditor.collagemaker.db.TinyDB;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;
import selfie.photo.editor.photoeditor.collagemaker.modal.HeaderImageBeen;
import selfie.photo.editor.photoeditor.collagemaker.utils.AutoFitGridLayoutManager;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class RecentFileFragment extends Fragment {
    public ItemAdapter itemAdapter;
    public FastAdapter fastAdapter;
     public RecyclerView recyclerView;
    public LinearLayout linearLayout;
    /**
     * True while no action mode is active. startActionMode sets it false and onDestroyActionMode
     * sets it back to true. The overflow-icon hook opens its menu only while it is true.
     */
    public boolean longClick = true;
     /**
      * Holds the mode returned by the helper for the latest long press, or null when there is
      * none. The pre-long-click listener reports the press as handled only when this is non-null.
      */
     public ActionMode actionMode;
    /**
     * Links FastAdapter selection to the action bar. It is built in onCreateView with
     * ActionBarCallBack, before any listener that calls it can fire.
     */
    private ActionModeHelper mActionModeHelper;

    /**
     * Casts the host activity, so this fragment must be hosted by MainActivity or a
     * ClassCastException is thrown.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * longClick is cleared only when the helper returns a mode. The title is the selected count
     * plus a string, so three selected items give "3 " followed by the item_selected text.
     */
    public void startActionMode(int position) {
        actionMode = mActionModeHelper.onLongClick((AppCompatActivity) getActivity(), position);
        if (actionMode != null) {
            longClick = false;
            String v = fastAdapter.getSelectedItems().size() + " " + AppConfigg.getAppResources().getString(R.string.item_selected);
            actionMode.setTitle(v);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected below would not be
        // invoked for this fragment.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.recent_layout, container, false);
        linearLayout = view.findViewById(R.id.empty_view);
        getMainActivity().setCustomTitle(AppConfigg.getAppResources().getString(R.string.recent_file));
        ((ImageView) view.findViewById(R.id.empty_image_view)).setImageDrawable(Icon.setIconForCancelAndAccept(CommunityMaterial.Icon.cmd_file_image,100));
        recyclerView = view.findViewById(R.id.recycler_image_view);
        // The column width comes from getColumnWidth, so the number of columns follows the screen
        // width.
        AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(getActivity(), getColumnWidth());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        itemAdapter = new ItemAdapter();
        fastAdapter = FastAdapter.with(itemAdapter);
        // Multi-select with select-on-long-click lets a long press start selecting, and later taps
        // in action mode add more items. Item update re-binds a row when its selection state
        // changes.
        fastAdapter.withSelectWithItemUpdate(true);
        fastAdapter.withSelectable(true);
        fastAdapter.withMultiSelect(true);
        fastAdapter.withSelectOnLongClick(true);
        // This only reads the database, so calling it before the items are added still sees the
        // same data.
        setEmptyView();
        // A header row spans every column and an image card takes one. With four columns, a header
        // takes a span of 4 and the images fill the row below it four at a time.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int type = fastAdapter.getItemViewType(i);
                switch (type) {
                    case R.id.header_id:
                        return layoutManager.getSpanCount();
                    case R.id.img_card_view:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        mActionModeHelper = new ActionModeHelper(fastAdapter, R.menu.recent_image_select_menu, new ActionBarCallBack());
        // The items are built before the adapter is attached and are added right after it.
        List<AbstractItem> recentItem = getAllItems();
        recyclerView.setAdapter(fastAdapter);
        itemAdapter.add(recentItem);
        // In action mode the helper toggles the tapped item's selection. A null result is mapped
        // to false so the click listener below still gets the event.
        fastAdapter.withOnPreClickListener((OnClickListener<RecentItem>) (view1, adapter, item, position) -> {
            Boolean res = mActionModeHelper.onClick(item);
            return res != null ? res : false;
        });
        // While an action mode is open, a tap only refreshes the selected-count title; otherwise
        // it opens the preview dialog.
        fastAdapter.withOnClickListener((OnClickListener<RecentItem>) (view12, adapter, item, position) -> {
            if (mActionModeHelper.getActionMode() != null) {
                String v = fastAdapter.getSelectedItems().size() + " " + AppConfigg.getAppResources().getString(R.string.item_selected);
                mActionModeHelper.getActionMode().setTitle(v);
            }else {
                // Any existing fragment tagged "dialog" is removed in the same transaction, so at
                // most one preview is shown. The back stack entry lets Back close it.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Create and show the dialog.
                Uri contentUri;
                try {
                    contentUri = FileProvider.getUriForFile(getContext(),
                            AppConfigg.getInstance().getApplicationContext().getPackageName() + ".provider",
                            new File(item.path));
                } catch (IllegalArgumentException e) {
                    // Outside the provider's roots, the in-app preview reads the file directly.
                    contentUri = Uri.fromFile(new File(item.path));
                }
                Bundle args = new Bundle();
                // The dialog receives both the raw stored path and the content Uri string.
                args.putString("URL", item.path);
                args.putString("uri_string", contentUri.toString());
                DialogFragment newFragment = new ImageDialogFragment();
                newFragment.setArguments(args);
                newFragment.show(ft, "dialog");
            }
            // The return value is false.
            return false;
        });
        // The hook binds only to the overflowHeader view of RecentItem holders. Header holders
        // return null, so they get no hook.
        fastAdapter.withEventHook(new ClickEventHook<RecentItem>() {
            @Override
            public View onBind(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof RecentItem.ViewHolder) {
                    return ((RecentItem.ViewHolder) viewHolder).overflowHeader;
                }
                return null;
            }
            @Override
            public void onClick( View v, int position,  FastAdapter<RecentItem> fastAdapter,  RecentItem item) {
                // The overflow menu is ignored while selection mode is active.
                if (longClick) {
                    showBottomMenu(item, position);
                }
            }
        });
        // Starting or extending the action mode happens before FastAdapter's own long-click
        // handling. The press counts as handled only if a mode exists.
        fastAdapter.withOnPreLongClickListener((OnLongClickListener<RecentItem>) (view13, adapter, item, position) -> {
            startActionMode(position);
            return actionMode != null;
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared first so it shows only this fragment's items, not entries added
        // earlier by the activity.
        menu.clear();
        inflater.inflate(R.menu.recent_image_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.sort_by) {
            showSortingWindow();
            return true;
        }
        if (id == R.id.grope_by) {
            showGroupSortingWindow();
            return true;
        }
        // This needs at least one date group. Position 1 is the first image because getAllItems
        // always puts a header at position 0.
        if (id == R.id.selection_mode) {
            if (getAllRecentImageDate().size() > 0) {
                startActionMode(1);
            }
            return true;
        }
        if (id == android.R.id.home) {
            // The Up button only shows a toast and consumes the event.
            Toast.makeText(getContext(), "home", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the list from the database and re-checks the empty view. It runs after a sort or
     * grouping change and after deletions.
     */
    public void setAndRefresh() {
        itemAdapter.clear();
        itemAdapter.add(getAllItems());
        fastAdapter.notifyDataSetChanged();
        setEmptyView();
    }

    /**
     * Shows the empty view when the database returns no date groups.
     */
    public void setEmptyView() {
        if (getAllRecentImageDate().size() == 0) {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showGroupSortingWindow() {
        // The stored grouping index decides which option is pre-checked.
        int selectedItem = Utility.getImageGroupingIndex(getContext());
        String[] gropedOption = {
                getString(R.string.group_by_data),
                getString(R.string.group_by_month),
                getString(R.string.group_by_year)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.group_by);
        // Each choice stores an SQLite strftime format over create_date under
        // RECENT_IMAGE_GROUPING. For example, "by month" stores '%Y-%m', which gives one key per
        // calendar month. The list is then rebuilt and the dialog closed.
        builder.setSingleChoiceItems(gropedOption, selectedItem, (dialog, which) -> {
            AppConfigg.getInstance();
            TinyDB tdb = AppConfigg.getTDB();
            switch (which) {
                case 0:
                    tdb.putString("RECENT_IMAGE_GROUPING", " strftime ('%Y-%m-%d', create_date) ");
                    break;
                case 1:
                    tdb.putString("RECENT_IMAGE_GROUPING", " strftime ('%Y-%m', create_date) ");
                    break;
                case 2:
                    tdb.putString("RECENT_IMAGE_GROUPING", " strftime ('%Y', create_date) ");
                    break;
            }
            setAndRefresh();
            dialog.dismiss();
        });
        AlertDialog dialoge = builder.create();
        dialoge.show();
    }

    public void showSortingWindow() {
        int selectedItem = Utility.getImageSortingIndex(getContext());
        String[] sortingOption = {
                getString(R.string.sort_ascending),
                getString(R.string.sort_by_descending)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.sort_by);
        // Both keys get the same direction: RECENT_IMAGE_SORTING orders by selected_date and
        // RECENT_SORTING orders by create_date. After that the list is rebuilt.
        builder.setSingleChoiceItems(sortingOption, selectedItem, (dialog, which) -> {
            AppConfigg.getInstance();
            TinyDB tdb = AppConfigg.getTDB();
            switch (which) {
                case 0:
                    tdb.putString("RECENT_IMAGE_SORTING", " ORDER BY selected_date  ASC");
                    tdb.putString("RECENT_SORTING", " ORDER BY create_date ASC");
                    break;
                case 1:
                    tdb.putString("RECENT_IMAGE_SORTING", " ORDER BY selected_date DESC");
                    tdb.putString("RECENT_SORTING", " ORDER BY create_date DESC");
                    break;
            }
            setAndRefresh();
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Each date group adds a HeaderText whose title is the formatted date and whose subtitle is "N
     * Photos". N comes from the same per-date query that supplies the RecentItems added after it,
     * so the header count matches the items shown beneath it.
     */
    public List<AbstractItem> getAllItems() {
        RecentItem item;
        List<AbstractItem> items = new ArrayList<>();
        for (HeaderImageBeen headerImageBeen : getAllRecentImageDate()) {
            HeaderText headerText = new HeaderText();
            headerText.titleHeader = Utility.formatDates(headerImageBeen.getDate());
            headerText.titleSize = getRecentImageWithDate(headerImageBeen.getDate()).size() + " Photos";
            items.add(headerText);
            System.out.println("RecentFileFragment.getAllItems size " + items.size());
            for (RecentItem recentItem : getRecentImageWithDate(headerImageBeen.getDate())) {
                item = new RecentItem();
                item.path = recentItem.getPath();
                item.id = recentItem.getId();
                item.date = Utility.formatDate(recentItem.getDate());
                item.title = recentItem.getTitle();
                // A path containing "storage" is treated as a file path and sized with
                // File.length, which is 0 when the file is missing. Any other non-null path is
                // parsed as a content Uri and sized through the resolver.
                if (recentItem.getPath() != null && recentItem.getPath().contains("storage")) {
                    item.imageSize = Formatter.formatFileSize(getActivity(), new File(recentItem.getPath()).length());
                } else {
                    System.out.println("RecentFileFragment.getAllItems recent item48744       " + item);
                    System.out.println("RecentFileFragment.getAllItems recent item48744       " + item.path);
                    if (item.path != null) {
                        item.imageSize = querySizeWithUri(Uri.parse(item.path));
                    }
                }
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Returns the images stored for one date-group key, as read by the shared database handler.
     */
    public List<RecentItem> getRecentImageWithDate(String date) {
        return CVDatabaseHandler.getInstance(getContext()).getAllRecentImage(date);
    }

    /**
     * Returns one entry per date group; an empty list drives the empty view and skips selection
     * mode.
     */
    public List<HeaderImageBeen> getAllRecentImageDate() {
        return CVDatabaseHandler.getInstance(getContext()).getAllRecentImageDate();
    }

    /**
     * Reads the provider's "_size" column for the Uri and formats it for display. Before Android Q
     * it returns "0 KB" without querying, and it also returns "0 KB" when the query yields no row.
     */
    private String querySizeWithUri(Uri uri) {
        String[] projection = new String[]{"_size"};
        if (!Utility.isQPlus()) {
            return "0 KB";
        }
        // try-with-resources closes the cursor on every return path, including the early return
        // inside.
        try (Cursor cursor =
                     AppConfigg.getInstance().getContentResolver().query(
                             uri, // Uri
                             projection, // Projection
                             null, // Query args
                             null // Cancellation signal
                     )) {
            if (cursor != null && cursor.moveToFirst()) {
                // Get the column for the selected media size.
                int sizeColumnId = cursor.getColumnIndex("_size");
                // Get the actual value and return the formatted result
                long sizeInBytes = cursor.getLong(sizeColumnId);
                return Formatter.formatFileSize(getActivity(), sizeInBytes);
            }
        }
        return "0 KB";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the title this fragment set on MainActivity in onCreateView.
        getMainActivity().setCustomTitle("");
        try {
            // Closes the shared database handler and clears its static reference when the fragment
            // is destroyed.
            if (CVDatabaseHandler.cvDatabaseHandler != null) {
                CVDatabaseHandler.cvDatabaseHandler.close();
                CVDatabaseHandler.cvDatabaseHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // FastAdapter writes its selection state into the bundle before the base class saves it.
        outState = fastAdapter.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Inflates recent_image_bottom_menu into a standalone MenuBuilder. It titles the first section
     * with the image's title and sets the share and delete icons.
     */
    private void showBottomMenu(RecentItem mainGridBean, int pos) {
        MenuBuilder menuBuilder = new MenuBuilder(AppConfigg.getInstance());
        MenuInflater menuInflater = new SupportMenuInflater(AppConfigg.getInstance());
        menuInflater.inflate(R.menu.recent_image_bottom_menu, menuBuilder);
        ((MenuItem) menuBuilder.findItem(R.id.first_section)).setTitle(mainGridBean.title);
        ((MenuItem) menuBuilder.findItem(R.id.share)).setIcon(Icon.getIcon(CommunityMaterial.Icon2.cmd_share));
        ((MenuItem) menuBuilder.findItem(R.id.delete)).setIcon(Icon.getIcon(CommunityMaterial.Icon.cmd_delete));
    }

    /**
     * Asks for confirmation in a dialog that cannot be dismissed by tapping outside. On confirm,
     * for a non-null path, the file is removed from the gallery and the disk only if askForDelete
     * is true and it exists. The database row and the adapter row at position are removed either
     * way. When no date group remains, a full rebuild shows the empty view.
     */
    public void deleteImage(final RecentItem recentItem, Context context, final int position, final boolean askForDelete) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.confirmation)
                .content(R.string.delete_confirm)
                .cancelable(false)
                .positiveText(R.string.delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (recentItem.getPath() != null) {
                            File f = new File(recentItem.getPath());
                            if (askForDelete && f.exists()) {
                                Utility.deleteImageToGallery(recentItem.getPath());
                                boolean b = f.delete();
                            }
                            CVDatabaseHandler.getInstance(AppConfigg.getInstance()).deleteRecentImage(recentItem);
                            itemAdapter.remove(position);
                            if (getAllRecentImageDate().size() == 0) {
                                setAndRefresh();
                            }
                        }
                    }
                }).negativeText(R.string.cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * On Android Q and later the stored path is handed over as a Uri string. Earlier versions go
     * through imageShare with the file name.
     */
    private void shareSingleImage(RecentItem model) {
        List<RecentItem> beenList = new ArrayList<>();
        beenList.add(model);
        String name = new File(model.getPath()).getName();
        if (Utility.isQPlus()) {
            Utility.shareImageWithUri(requireActivity(), Uri.parse(model.getPath()), null);
        } else {
            Utility.imageShare(getContext(), beenList, name);
        }
    }

    /**
     * Shares the whole selection with an empty name.
     */
    public void shareImage(List<RecentItem> beenList) {
        Utility.imageShare(getContext(), beenList, "");
    }

    /**
     * Applies the same confirm-then-delete steps as deleteImage to each item. After each database
     * deletion the list is rebuilt from the database instead of removing single rows.
     */
    public void deleteImages(final List<RecentItem> recentImageBeans, final boolean askForDelete) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirmation)
                .content(R.string.delete_confirm)
                .cancelable(false)
                .positiveText(R.string.delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        for (RecentItem recentItem : recentImageBeans) {
                            if (recentItem.getPath() != null) {
                                File f = new File(recentItem.getPath());
                                if (askForDelete && f.exists()) {
                                    Utility.deleteImageToGallery(recentItem.getPath());
                                    boolean b = f.delete();
                                }
                                CVDatabaseHandler.getInstance(AppConfigg.getInstance()).deleteRecentImage(recentItem);
                                setAndRefresh();
                            }
                        }
                    }
                }).negativeText(R.string.cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * The width thresholds pick a divisor. A 1440 width is over 1260, so it gives 1440/5 = 288. A
     * 1080 width is over 800, so it gives 270. A 720 width gives 240.
     */
    public int getColumnWidth() {
        if (Utility.getScreenWidth() > 1260) {
            return Utility.getScreenWidth() / 5;
        }
        if (Utility.getScreenWidth() > 800) {
            return Utility.getScreenWidth() / 4;
        }
        return Utility.getScreenWidth() / 3;
    }

    /**
     * Handles the action bar shown during multi-selection; its menu comes from
     * recent_image_select_menu.
     */
    class ActionBarCallBack implements ActionMode.Callback {
        ActionBarCallBack() {
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            // The icons are set here because this runs each time a new action mode is created.
            menu.findItem(R.id.share).setIcon(Icon.getIcon(CommunityMaterial.Icon2.cmd_share));
            menu.findItem(R.id.delete).setIcon(Icon.getIcon(CommunityMaterial.Icon.cmd_delete));
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
            // Once the fragment is detached, clicks are consumed without acting.
            if (getActivity() == null) {
                return true;
            }
            List<RecentItem> models = new ArrayList<>();
            // The selection is copied first because actionMode.finish leads to
            // onDestroyActionMode, which deselects everything. That happens while the delete
            // dialog is still waiting for confirmation, and the copied list keeps the chosen
            // items.
            for (RecentItem mainGridBean : (Set<RecentItem>) fastAdapter.getSelectedItems()) {
                models.add(mainGridBean);
            }
            switch (item.getItemId()) {
                case R.id.delete:
                    deleteImages(models, true);
                    actionMode.finish();
                    break;
                case R.id.share:
                    shareImage(models);
                    actionMode.finish();
                    break;
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Leaving selection mode re-enables the overflow menu, clears every selection and
            // drops the stored mode.
            longClick = true;
            fastAdapter.deselect();
            RecentFileFragment.this.actionMode = null;
            actionMode.finish();
        }
    }
}
