/*
 * Shows the photos and videos recorded for one track, grouped into rows by the minute they were
 * taken, and lets the user select items to delete or copy into the device gallery. onCreate reads
 * the track id from the intent and, only when one is present, wires the views and listeners and
 * calls loadMoments. loadMoments queries and sorts the records, builds one MomentsListData row per
 * distinct HH:mm value, and fills each row with MomentsGridData cells whose minute matches.
 * MomentsListAdapter binds each row and gives it a MomentsGridAdapter for its cells; both adapters
 * read the activity's editMode and userId. The selectedItems list is read by onClick,
 * deleteSelected and saveSelectedToGallery, and totalCount tracks how many items remain so
 * deleteSelected can tell when the last one is gone.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.d.a.ab;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.MediaRecord;
import org.calderel.teleri.bean.MomentsGridData;
import org.calderel.teleri.bean.MomentsListData;
import org.calderel.teleri.bean.TimeAndLocation;
import org.calderel.teleri.config.StorageConfig;
import org.calderel.teleri.db.MediaRecordManager;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.MomentsGridView;

public class SharedMomentsActivity extends Activity implements View.OnClickListener {
    private MediaRecordManager mediaRecordManager;
    List<MomentsListData> momentsListData;
    List<MediaRecord> mediaRecords;
    /**
     * Track whose records are shown; it is -1 when the intent has no "track_id" extra, and then
     * onCreate sets up no views.
     */
    int trackId;
    /**
     * When true, every grid cell shows its selection marker; it is flipped only in the tv_edit
     * branch of onClick.
     */
    boolean editMode = false;
    private ListView momentsListView;
    private LinearLayout downloadLayout, removeLayout, bottomLayout;
    private TextView editView, titleView;
    private Button backButton;
    private long userId;
    private ImageView frostedGlassView;
    /**
     * Number of records loaded for the track. deleteSelected lowers it by the number of items
     * removed, and onClick compares it with the selection size to choose which delete prompt to
     * show.
     */
    private int totalCount;
    List<MomentsGridData> selectedItems = new ArrayList<MomentsGridData>();
    private MomentsListAdapter listAdapter;
    private MomentsGridAdapter gridAdapter;

    /**
     * Free bytes on the data partition, computed as available blocks times block size; for
     * example, 1,000 blocks of 4,096 bytes give 4,096,000. Both values are widened to long before
     * they are multiplied.
     */
    public static long getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long blocks = statFs.getAvailableBlocks();
        long available = blocks * blockSize;
        return available;
    }

    /**
     * Reduces a millisecond timestamp to its hour and minute in the default time zone, for example
     * "14:05". This string is the key that groups records into rows.
     */
    private String formatTime(long time) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        return timeFormat.format(new Date(time));
    }

    /**
     * Builds a prompt from dialog_common_prompt that shows content. The confirm and cancel buttons
     * get listeners that receive this activity and the dialog.
     */
    private void showDeleteDialog(Context context, String content) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        // With cancelable set to false, the back key and outside touches do not dismiss the
        // prompt.
        dialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_prompt, null);
        TextView infoView = (TextView) view.findViewById(R.id.tv_info);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(R.string.delete_content_title);
        infoView.setText(content);

        Button btDelete = (Button) view.findViewById(R.id.bt_open_bt);
        btDelete.setText(R.string.bt_delete);
        btDelete.setOnClickListener(new DeleteClickListener(this, dialog));

        Button btCancel = (Button) view.findViewById(R.id.bt_cancel_bt);
        btCancel.setText(R.string.bt_cancel_delete);
        btCancel.setOnClickListener(new CancelClickListener(this, dialog));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Both bottom buttons get active backgrounds and are enabled only when at least one item is
     * selected. With an empty list they get the grey pressed shape and are disabled, so their
     * clicks never reach onClick.
     */
    void updateButtons(List<MomentsGridData> selectedItems) {
        if (selectedItems.size() == 0) {
            removeLayout.setBackgroundResource(R.drawable.shape_grey_button_press);
            downloadLayout.setBackgroundResource(R.drawable.shape_grey_button_press);
            removeLayout.setEnabled(false);
            downloadLayout.setEnabled(false);
        } else {
            removeLayout.setBackgroundResource(R.drawable.selector_grey_button);
            downloadLayout.setBackgroundResource(R.drawable.selector_green_button);
            removeLayout.setEnabled(true);
            downloadLayout.setEnabled(true);
        }
    }

    private void reportPageView() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", "moment");
        map.put("event", "pv");
        map.put("pageid", "moment_album");
        ViewUtils.reportEvent(map);
    }

    /**
     * Must run after setContentView, because the lookups read the inflated activity_shared_moments
     * layout; setListeners and loadMoments use the fields it sets.
     */
    private void findViews() {
        backButton = (Button) this.findViewById(R.id.bt_back);
        momentsListView = (ListView) this.findViewById(R.id.lv_moments);
        downloadLayout = (LinearLayout) this.findViewById(R.id.ll_download);
        removeLayout = (LinearLayout) this.findViewById(R.id.ll_remove);
        editView = (TextView) this.findViewById(R.id.tv_edit);
        bottomLayout = (LinearLayout) this.findViewById(R.id.ll_bt_bottom);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        frostedGlassView = (ImageView) findViewById(R.id.iv_frosted_glass);
        ViewUtils.styleTextViews(new TextView[] { titleView });
    }

    /**
     * All four views route to onClick, which dispatches on the view id.
     */
    private void setListeners() {
        backButton.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        removeLayout.setOnClickListener(this);
        editView.setOnClickListener(this);
    }

    private void loadMoments() {
        // userId is used later to build the thumbnail paths under StorageConfig.ROOT_PATH.
        userId = UserSession.getCurrentUser().getUser_id();
        if (mediaRecords != null) {
            mediaRecords.clear();
        }
        mediaRecords = mediaRecordManager.queryByTrackId(trackId);
        totalCount = mediaRecords.size();
        // The sort puts each minute's records next to each other, which buildTimeAndLocations
        // needs in order to emit each minute once. The record left at index 0 supplies the date
        // shown as the title.
        Collections.sort(mediaRecords, new RecordTimeComparator());
        if (!mediaRecords.isEmpty()) {
            String date = ViewUtils.formatDate(mediaRecords.get(0).getTime());
            titleView.setText(date);
        }

        // Rows are built only when records exist; with none, no adapter is set and the list stays
        // empty.
        if (mediaRecords != null && mediaRecords.size() > 0) {
            List<TimeAndLocation> timeList = buildTimeAndLocations();
            momentsListData = new ArrayList<MomentsListData>();
            // For each distinct minute, the inner loop scans every record and keeps those whose
            // formatted minute equals the row's. A row keyed "14:05" therefore gets every record
            // taken from 14:05:00 to 14:05:59. The cost is rows times records.
            for (int i = 0; i < timeList.size(); i++) {
                TimeAndLocation data = timeList.get(i);
                MomentsListData listData = new MomentsListData();
                listData.setTime(data.getTime());
                listData.setLocation(data.getLocation());

                List<MomentsGridData> gridData = new ArrayList<MomentsGridData>();
                for (int j = 0; j < mediaRecords.size(); j++) {
                    MediaRecord record = mediaRecords.get(j);
                    String time = formatTime(record.getTime());
                    String path = record.getLocalPath();
                    if (data.getTime().equals(time)) {
                        MomentsGridData datail = new MomentsGridData();
                        datail.setChecked(false);
                        datail.setPath(path);
                        gridData.add(datail);
                    }
                }
                listData.setGridData(gridData);
                listData.getTime();
                momentsListData.add(listData);
            }
            // The adapter holds momentsListData itself rather than a copy, so the rows that
            // deleteSelected removes disappear after notifyDataSetChanged.
            listAdapter = new MomentsListAdapter(this, momentsListData);
            momentsListView.setAdapter(listAdapter);
            View footerView = LayoutInflater.from(this).inflate(R.layout.item_footer, null);
            momentsListView.addFooterView(footerView);
        }
    }

    class MomentsListAdapter extends BaseAdapter {

        private List<MomentsListData> listData;
        private Context context;

        public MomentsListAdapter(Context context, List<MomentsListData> moments) {
            super();
            this.context = context;
            this.listData = moments;
        }

        public MomentsListData getItemAt(int position) {
            return listData.get(position);
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ListViewHolder holder;
            MomentsListData data = getItemAt(position);
            String todayTime = data.getTime();
            String location = data.getLocation();
            final List<MomentsGridData> gridData = data.getGridData();
            if (convertView == null) {
                holder = new ListViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_moments_list, null);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_moments_time);
                holder.locationView = (TextView) convertView.findViewById(R.id.tv_moments_location);
                holder.gridView = (MomentsGridView) convertView.findViewById(R.id.gv);
                ViewUtils.styleTextViews(new TextView[] { holder.timeView });
                convertView.setTag(holder);
            } else {
                holder = (ListViewHolder) convertView.getTag();
            }

            holder.timeView.setText(todayTime);
            holder.locationView.setText(location);
            // Every bind creates a new grid adapter and stores it in the activity's gridAdapter
            // field, so that field refers only to the row bound most recently.
            gridAdapter = new MomentsGridAdapter(context, gridData, position);
            holder.gridView.setAdapter(gridAdapter);
            return convertView;
        }

    }

    class MomentsGridAdapter extends BaseAdapter {
        private List<MomentsGridData> gridData;
        private Context context;
        /**
         * Index of the list row these cells belong to, fixed when the adapter is constructed.
         */
        int rowIndex;

        public MomentsGridAdapter(Context context, List<MomentsGridData> gridData, int rowIndex) {
            super();
            this.context = context;
            this.gridData = gridData;
            this.rowIndex = rowIndex;
        }

        public MomentsGridData getItemAt(int position) {
            return gridData.get(position);
        }

        @Override
        public int getCount() {
            return gridData.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int arg0) {
            return 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridViewHolder holder;
            MomentsGridData data = getItemAt(position);
            final String path = data.getPath();
            if (convertView == null) {
                holder = new GridViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_moments_grid, null);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
                holder.videoIcon = (ImageView) convertView.findViewById(R.id.iv_video);
                holder.selectedView = (ImageView) convertView.findViewById(R.id.iv_selected);
                holder.divider = convertView.findViewById(R.id.view_line);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }

            // A new listener is attached on every bind, so a recycled cell always carries the
            // adapter, position and path of the item it currently shows.
            holder.image.setOnClickListener(new ImageClickListener(this, position, path));
            // A picture loads its own file, while a video loads a same-named jpg from the temp
            // folder. For example, ".../abc.mp4" uses ROOT_PATH/<userId>/temp/abc.jpg. A path with
            // any other ending leaves the image and video icon as the recycled view had them.
            if (path.endsWith(".jpg")) {
                File imageFile = new File(path);
                ab.a(context).a(imageFile).a().c().a(holder.image);
                holder.videoIcon.setVisibility(View.GONE);
            } else if (path.endsWith(".mp4")) {
                // videos show their thumbnail from the user's temp folder
                String videoName = ViewUtils.getBaseName(path);
                File imageFile = new File(StorageConfig.ROOT_PATH + "/" + userId + "/" + "temp" + "/" + videoName
                        + ".jpg");
                ab.a(context).a(imageFile).a().c().a(holder.image);
                holder.videoIcon.setVisibility(View.VISIBLE);
            }

            // Even positions show the divider and odd ones hide it: cells 0 and 2 show it, cells 1
            // and 3 do not.
            if (position % 2 == 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            if (editMode) {
                holder.selectedView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the marker's space, so the cell layout does not shift when edit
                // mode is toggled.
                holder.selectedView.setVisibility(View.INVISIBLE);
            }
            // The marker image follows the checked flag even while the marker is hidden.
            if (data.isChecked()) {
                holder.selectedView.setImageResource(R.drawable.share_travel_icon_selected);
            } else {
                holder.selectedView.setImageResource(R.drawable.share_travel_icon_check);
            }
            return convertView;
        }
    }

    /**
     * For each selected item, removes its database record by path and deletes the file, plus the
     * temp-folder thumbnail for a video. It then removes that same object from every row's cell
     * list using contains and remove.
     */
    final void deleteSelected() {
        for (int i = 0; i < selectedItems.size(); i++) {
            MomentsGridData grid = selectedItems.get(i);
            String path = grid.getPath();
            mediaRecordManager.deleteByPath(path);
            File file = new File(path);
            file.delete();
            if (path.endsWith(".mp4")) {
                String videoName = ViewUtils.getBaseName(path);
                File imageFile = new File(StorageConfig.ROOT_PATH + "/" + userId + "/" + "temp" + "/" + videoName
                        + ".jpg");
                if (imageFile.exists()) {
                    imageFile.delete();
                }
            }

            for (int j = 0; j < momentsListData.size(); j++) {
                MomentsListData listData = momentsListData.get(j);
                List<MomentsGridData> gridData = listData.getGridData();
                if (gridData.contains(grid)) {
                    gridData.remove(grid);
                }
            }
        }
        // For example, 5 loaded items with 2 selected leave totalCount at 3. The selection is then
        // cleared, which empties the list that updateButtons checks.
        totalCount -= selectedItems.size();
        selectedItems.clear();

        // Rows with no cells left are dropped. Stepping i back after a removal makes the loop
        // check the element that shifted into index i; removing row 1 of [a, b, c] moves c into
        // index 1.
        for (int i = 0; i < momentsListData.size(); i++) {
            if (momentsListData.get(i).getGridData() == null || momentsListData.get(i).getGridData().size() == 0) {
                momentsListData.remove(i);
                i--;
            }
        }

        // When nothing is left, this screen closes and SharedInfoActivity starts. Otherwise the
        // list redraws its rows, which gives each visible row a fresh grid adapter.
        if (totalCount == 0) {
            finish();
            startActivity(new Intent(this, SharedInfoActivity.class));
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks the sorted records and adds an entry whenever a record's minute differs from the
     * previous record's. The first record always adds one, because preTime starts as null and
     * TextUtils.isEmpty treats null as empty. For example, minutes 14:05, 14:05 and 14:07 give two
     * entries, each with the location of the first record in its minute.
     */
    private List<TimeAndLocation> buildTimeAndLocations() {
        List<TimeAndLocation> list = new ArrayList<TimeAndLocation>();
        String preTime = null;
        for (int i = 0; i < mediaRecords.size(); i++) {
            MediaRecord mediaRecord = mediaRecords.get(i);
            String time = formatTime(mediaRecord.getTime());
            String location = mediaRecord.getLocation();
            if (TextUtils.isEmpty(preTime)) {
                TimeAndLocation data = new TimeAndLocation(time, location);
                list.add(data);
            } else if (!time.equals(preTime)) {
                TimeAndLocation data = new TimeAndLocation(time, location);
                list.add(data);
            }
            preTime = time;
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.bt_back:
            finish();
            break;
        case R.id.ll_remove:
            // The full selection gets the all_delete_content prompt and a partial one gets
            // delete_content. With totalCount 4, selecting 4 items uses the first prompt and
            // selecting 1 to 3 uses the second.
            if (selectedItems.size() == totalCount && selectedItems.size() > 0) {
                showDeleteDialog(this, getString(R.string.all_delete_content));
                break;
            } else if (selectedItems.size() < totalCount && selectedItems.size() > 0) {
                showDeleteDialog(this, getString(R.string.delete_content));
                break;
            }
            // nothing selected: falls through and toggles the edit mode
        case R.id.tv_edit:
            // Edit mode toggles only when records were loaded, so the button and frosted overlay
            // never appear for an empty track.
            if (mediaRecords.size() > 0) {
                editMode = !editMode;
                if (editMode) {
                    editView.setText(R.string.checked_finished);
                    bottomLayout.setVisibility(View.VISIBLE);
                    frostedGlassView.setVisibility(View.VISIBLE);
                } else {
                    editView.setText(R.string.checked_edit);
                    bottomLayout.setVisibility(View.GONE);
                    frostedGlassView.setVisibility(View.GONE);
                }
            }
            break;
        case R.id.ll_download:
            // An IOException from saving is caught and its stack trace printed, so this branch
            // always returns normally.
            if (selectedItems.size() > 0) {
                try {
                    saveSelectedToGallery();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            break;

        }
    }

    /**
     * Free space is read once before the loop, and each picture's size is compared against that
     * figure. Each selected video is announced to the media scanner, which adds it to the gallery.
     * Each picture is decoded, inserted into the MediaStore and announced to the media scanner.
     */
    private void saveSelectedToGallery() throws IOException {
        long available = getAvailableStorage();
        for (int i = 0; i < selectedItems.size(); i++) {
            MomentsGridData grid = selectedItems.get(i);
            String path = grid.getPath();
            if (path.endsWith(".mp4")) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                ToastUtil.show(this, getResources().getString(R.string.bt_save_video));
            } else if (path.endsWith(".jpg")) {
                File file = new File(path);
                if (available > file.length()) {
                    Bitmap bmp = BitmapFactory.decodeFile(path);
                    // The decoded bitmap is stored with the fixed title "title" and description
                    // "description".
                    android.provider.MediaStore.Images.Media.insertImage(getContentResolver(),
                            bmp, "title", "description");
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                    sendBroadcast(intent);
                    ToastUtil.show(this, getResources().getString(R.string.bt_save_picture));
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.bt_save_picture_nospace));
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature is called before setContentView, because Android rejects window
        // features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shared_moments);
        mediaRecordManager = MediaRecordManager.getInstance(this);
        trackId = getIntent().getIntExtra("track_id", -1);
        Log.d("SharedMomentsActivity", "trackId=" + trackId);
        // Without a track id, no views are looked up and no listeners are attached, so nothing on
        // the screen responds.
        if (trackId != -1) {
            reportPageView();
            findViews();
            setListeners();
            loadMoments();
        }
    }

    /**
     * Orders two records by comparing the decimal text of their timestamps character by character.
     */
    class RecordTimeComparator implements Comparator<MediaRecord> {
        @Override
        public int compare(MediaRecord record, MediaRecord another) {
            String time1 = String.valueOf(record.getTime());
            String time2 = String.valueOf(another.getTime());
            return time1.compareTo(time2);
        }
    }

    /**
     * Caches one list row's views in the row's tag so that rebinding skips the findViewById
     * lookups.
     */
    class ListViewHolder {
        TextView timeView;
        TextView locationView;
        MomentsGridView gridView;
    }

    /**
     * Caches one grid cell's views in the cell's tag, including the divider and the selection
     * marker.
     */
    class GridViewHolder {
        ImageView image;
        ImageView videoIcon;
        ImageView selectedView;
        View divider;
    }

}
