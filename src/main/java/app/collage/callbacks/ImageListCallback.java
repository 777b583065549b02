/*
 * Receives a finished background task and, when the task produced a non-empty list of files, shows
 * the host activity's image list with one labelled item per file. Mode 0 treats the host as a
 * CollageActivity and runs populateImageList. Any other mode treats it as a CollageFramesActivity
 * and runs the same steps inline, differing only in the action listener it installs. The task's
 * error and result are each read while holding the task's lock.
 */
package app.collage.callbacks;

import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.collage.adapters.LabelItem;
import app.host.CollageHost;
import app.tasks.BackgroundTask;
import app.tasks.TaskCallback;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

/**
 * Task callback that fills the activity's image list with the returned files.
 */
public final class ImageListCallback implements TaskCallback {
    /**
     * 0 selects the CollageActivity path and every other value the CollageFramesActivity path, so
     * the host must be of the matching class or the cast throws.
     */
    public final int mode;
    public final CollageHost host;

    public ImageListCallback(CollageHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    private void populateImageList(BackgroundTask receiver) {
        int code = CollageActivity.requestCode;
        CollageActivity activity = (CollageActivity) host;
        // The loading indicator is hidden first, so it goes away even when an error or an empty
        // result leaves the list untouched.
        activity.hideLoading();
        int hasError;
        // Any error ends the method here: the result is not read, and the list keeps whatever it
        // showed before.
        synchronized (receiver.lock) {
            synchronized (receiver.lock) {
                hasError = receiver.error != null ? 1 : 0;
            }
        }
        if (hasError == 0) {
            Object fileList;
            synchronized (receiver.lock) {
                fileList = receiver.result;
            }
            List fileList2 = (List) fileList;

            // A null or empty result also shows nothing.
            if (fileList2 != null) {
                if (fileList2.size() > 0) {
                    activity.setStickerListVisible(true);
                    activity.listContainer.setVisibility(View.VISIBLE);
                    activity.stickerList.setVisibility(View.VISIBLE);
                    com.mikepenz.fastadapter.adapters.a_2 itemAdapter = new com.mikepenz.fastadapter.adapters.a_2();
                    com.mikepenz.fastadapter.e_2 fastAdapter = com.mikepenz.fastadapter.e_2.l(itemAdapter);
                    // A new adapter replaces whatever stickerList held, so a repeated callback
                    // does not add items on top of old ones.
                    activity.stickerList.setAdapter(fastAdapter);
                    ArrayList arrayList = new ArrayList();
                    // Labels count from 1 in list order: three files give B1, B2 and B3, each
                    // paired with its file path.
                    int i = 1;
                    // Every element must be a File; any other element throws ClassCastException
                    // when the loop reaches it.
                    for (File file : (List<File>) fileList2) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("B");
                        sb.append(Integer.toString(i));
                        arrayList.add(new LabelItem(file.getPath(), sb.toString()));
                        i++;
                    }
                    itemAdapter.d(arrayList);
                    fastAdapter.m(true);
                    // The collage path installs a CollageActionListener with mode 11; the frames
                    // branch below installs a FramesActionListener with the same mode instead.
                    fastAdapter.m = new CollageActionListener(activity, 11);
                }
            }
        }
    }

    @Override
    public final void onComplete(BackgroundTask receiver) {
        switch (mode) {
            case 0:
                populateImageList(receiver);
                return;

            default:
                int code = CollageFramesActivity.requestCode;
                CollageFramesActivity activity = (CollageFramesActivity) host;
                // Same steps as populateImageList, applied to the frames activity.
                activity.hideLoading();
                int hasError;
                synchronized (receiver.lock) {
                    synchronized (receiver.lock) {
                        hasError = receiver.error != null ? 1 : 0;
                    }
                }
                if (hasError == 0) {
                    Object fileList;
                    synchronized (receiver.lock) {
                        fileList = receiver.result;
                    }
                    List fileList2 = (List) fileList;

                    if (fileList2 != null) {
                        if (fileList2.size() > 0) {
                            activity.setStickerListVisible(true);
                            activity.listContainer.setVisibility(View.VISIBLE);
                            activity.stickerList.setVisibility(View.VISIBLE);
                            com.mikepenz.fastadapter.adapters.a_2 itemAdapter = new com.mikepenz.fastadapter.adapters.a_2();
                            com.mikepenz.fastadapter.e_2 fastAdapter = com.mikepenz.fastadapter.e_2.l(itemAdapter);
                            activity.stickerList.setAdapter(fastAdapter);
                            ArrayList arrayList = new ArrayList();
                            int i = 1;
                            for (File file : (List<File>) fileList2) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("B");
                                sb.append(Integer.toString(i));
                                arrayList.add(new LabelItem(file.getPath(), sb.toString()));
                                i++;
                            }
                            itemAdapter.d(arrayList);
                            fastAdapter.m(true);
                            fastAdapter.m = new FramesActionListener(activity, 11);
                        }
                    }
                }
        }
    }
}
