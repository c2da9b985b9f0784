/*
 * Shows discovered devices as rows in a picker list and tracks which ones are selected, either one
 * at a time or as a multi-selection. Each Device is wrapped in a DeviceItem. Lookup, removal and
 * selection all build a fresh DeviceItem and depend on its equality to find the stored one.
 * setServiceIds, setUp and tearDown swap, refill, start or reset the helper's data source while
 * holding the helper's lock. Every data change is passed on to the attached DevicePicker, which
 * enables its view and informs its own listener.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class DeviceListArrayAdapter extends ArrayAdapter<DeviceItem> {

  public final Context context;
  public int maxCount = 0;
  // list of currently selected items
  public final ArrayList<DeviceItem> selectedItems;
  public boolean multiSelect = false;
  public DevicePicker listener = null;
  public Comparator comparator;
  /**
   * Static, so each constructor call overwrites it and every instance inflates the layout chosen
   * most recently.
   */
  public static int itemLayoutId;
  public final DeviceListHelper helper;

  public DeviceListArrayAdapter(Context context) {
    // The layout id is resolved inside the super call because ArrayAdapter needs it before the
    // constructor body runs.
    super(context, itemLayoutId = resolveItemLayoutId());
    this.context = context;
    selectedItems = new ArrayList<DeviceItem>();
    helper = new DeviceListHelper(this);
  }

  private static int resolveItemLayoutId() {
    int i;
    // The popup row is used only on listed device models whose dark popup drawable lookup returns
    // a nonzero id. Otherwise the plain row is used.
    if (Arrays.asList(DevicePickerConfig.POPUP_DEVICES).contains(Build.DEVICE)
        && ResourceUtil.getResourceId("drawable", "popup_destination_picker_amazon_dark") != 0) {
      i = ResourceUtil.getResourceId("layout", "devicepicker_popup_row");

    } else {
      i = ResourceUtil.getResourceId("layout", "devicepicker_row");
    }

    return i;
  }

  public void addDevice(Device device) {
    super.add(new DeviceItem(device));
  }

  public int getDevicePosition(Device device) {
    return super.getPosition(new DeviceItem(device));
  }

  @Override
  public int getCount() {
    // if maxCount is specified and the super's count exceeds it, then just use the maxCount
    int superCount = super.getCount();
    // For example, maxCount 5 with 8 items shows 5, while maxCount 0 shows all 8.
    if (maxCount > 0 && superCount > maxCount) {
      return maxCount;
    } else {
      return superCount;
    }
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    DeviceItem rowItem = null;
    boolean usePopup = Arrays.asList(DevicePickerConfig.RADIO_DEVICES).contains(Build.DEVICE);
    if (usePopup) {
      LayoutInflater inflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Inflates a view only to test whether the layout has a radio button. If it has none,
      // rendering drops through to the text-row path.
      View view = inflater.inflate(itemLayoutId, null);
      RadioButton radioButton = (RadioButton) view
          .findViewById(ResourceUtil.getResourceId("", "radioBtn"));

      if (radioButton != null) {
        rowItem = getItem(position);
        if (convertView == null) {
          LayoutInflater vi = (LayoutInflater) context
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          convertView = vi.inflate(itemLayoutId, null);
          holder = new ViewHolder();
          holder.radioButton = (RadioButton) convertView
              .findViewById(ResourceUtil.getResourceId("", "radioBtn"));
          convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        if (holder.radioButton != null) {
          // The DeviceItem tag lets clickListener recover the item when the button is clicked.
          holder.radioButton.setTag(rowItem);
          holder.radioButton.setText(rowItem.device.friendlyName);
          holder.radioButton.setChecked(selectedItems.contains(rowItem));
          holder.radioButton.setOnClickListener(clickListener);
        }
        return convertView;
      }
    }
    rowItem = getItem(position);
    if (convertView == null) {
      LayoutInflater vi = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = vi.inflate(itemLayoutId, null);
      holder = new ViewHolder();
      holder.titleView = (TextView) convertView.findViewById(android.R.id.text1);
      holder.subtitleView = (TextView) convertView.findViewById(android.R.id.text2);
      holder.iconView = (ImageView) convertView.findViewById(android.R.id.checkbox);
      holder.titleView.setTag(rowItem);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
      // A reused row gets the current position's item as its tag, replacing the old one.
      holder.titleView.setTag(rowItem);
    }
    holder = (ViewHolder) convertView.getTag();
    holder.titleView.setText(rowItem.device.friendlyName);

    if (holder.subtitleView != null) {
      // The subtitle is always hidden, so only the friendly name is shown.
      holder.subtitleView.setVisibility(View.GONE);
    }
    if (holder.iconView != null) {
      int iconId = ResourceUtil.getResourceId("drawable", "btn_check_buttonless_off_amazon_dark");
      holder.iconView.setImageResource(iconId);
      if (selectedItems.contains(rowItem)) {
        holder.iconView.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected rows stay
        // aligned.
        holder.iconView.setVisibility(View.INVISIBLE);
      }
    }
    return convertView;
  }

  /**
   * Set an array of service ids to use to query against
   */
  public void setServiceIds(List<String> serviceIds) {
    LogUtil.info("DeviceListArrayAdapter", null, "setServiceIds");
    synchronized (helper) {
      LogUtil.info("DeviceListArrayAdapterHelper", null, "setServiceIds : " + serviceIds);
      List<String> oldSIds = null;
      if (helper.registry != null) {
        oldSIds = helper.registry.sources;
      }
      // The ids count as the same when both lists are null or empty, for example an old empty list
      // and a new null, or when the lists are equal. Otherwise the registry is rebuilt.
      boolean sIdsAreTheSame =
          (oldSIds == null || oldSIds.isEmpty()) && (serviceIds == null || serviceIds.isEmpty())
              || (oldSIds != null && oldSIds.equals(serviceIds));

      // A missing registry or changed ids causes a reset and a fresh registry for the new ids. The
      // method then returns without the refill below.
      if (helper.registry == null || !sIdsAreTheSame) {
        helper.reset();
        helper.createRegistry(serviceIds);
        return;
      }
      LogUtil.info("DeviceListArrayAdapterHelper", null,
          "setServiceIds - reusing same defaultDS as sids are the same");
      DefaultDeviceDataSource dataSource = helper.registry;
      // Holds the data source's lock while checking started. The fill itself runs on its own named
      // thread.
      synchronized (dataSource) {
        // fill now if the data source is already started, otherwise mark the fill as pending
        if (dataSource.started) {
          ThreadRunner.start("DefaultDeviceDataSource_fill", new DataSourceTask(dataSource, 0));
        } else {
          dataSource.pendingFill = true;
        }
      }
    }
  }

  /**
   * Sets up the current data source and marks the helper as ready.
   */
  public void setUp() {
    LogUtil.info("DeviceListArrayAdapter", null, "setUp");
    synchronized (helper) {
      LogUtil.info("DeviceListArrayAdapterHelper", null, "setUp");
      DefaultDeviceDataSource dataSource = helper.registry;
      if (dataSource != null) {
        // Setup runs on a separate thread. ready is set even when no registry exists yet.
        ThreadRunner.start("DefaultDeviceDataSource_setup", new DataSourceTask(dataSource, 1));
      }
      helper.ready = true;
    }
  }

  /**
   * Resets the helper and marks it as no longer ready.
   */
  public void tearDown() {
    LogUtil.info("DeviceListArrayAdapter", null, "tearDown");
    synchronized (helper) {
      LogUtil.info("DeviceListArrayAdapterHelper", null, "tearDown");
      // Runs under the helper lock, like setServiceIds and setUp, so neither one can interleave
      // with the reset.
      helper.reset();
      helper.ready = false;

    }
  }

  public final OnClickListener clickListener = new OnClickListener() {
    public void onClick(View view) {
      DeviceItem item = (DeviceItem) view.getTag();
      onItemClicked(item);
    }
  };

  public void onItemClicked(DeviceItem item) {
    // Single-select replaces the selection with the clicked device and, if a picker is attached,
    // posts a TaskRunnable to the main looper. Multi-select toggles the item.
    if (!multiSelect) {
      selectedItems.clear();
      setSelected(item.device, true);

      if (listener != null) {
        TaskRunnable update = new TaskRunnable(10, this);
        new Handler(Looper.getMainLooper()).post(update);
      }
    } else {
      if (selectedItems.contains(item)) {
        selectedItems.remove(item);
      } else {
        selectedItems.add(item);
      }

      selectedItems.contains(item);
    }
    // Redraws the rows so the checked state follows the new selection.
    this.notifyDataSetChanged();
  }

  @Override
  public void clear() {
    LogUtil.info("DeviceListArrayAdapter", null, "clear");
    // Empties the selection first so that no selected item outlives its row.
    selectedItems.clear();
    super.clear();
  }

  public void remove(Device d) {
    LogUtil.info("DeviceListArrayAdapter", null, "remove device:" + CastSessionManager.describe(d));
    // Deselects before removing so the selection never keeps a device that has left the list.
    setSelected(d, false);
    super.remove(new DeviceItem(d));

  }

  @Override
  public void notifyDataSetChanged() {
    LogUtil.info("DeviceListArrayAdapter", null, "notifyDataSetChanged");
    super.notifyDataSetChanged();
    if (listener != null) {
      // enable the picker view only while there are devices
      DeviceListArrayAdapter adapter = listener.adapter;
      LogUtil.info("DevicePicker", null, "checkAndUpdateState");
      if (listener.view != null) {
        listener.view.setEnabled(adapter.getCount() > 0);
      }
      // lastCount is read as the old value and then overwritten with the new count in the same
      // call, because Java evaluates arguments from left to right.
      LogUtil.info("DevicePicker", null, StringFormat.format(listener.lastCount, listener.lastCount = adapter.getCount(),
          "onDeviceListChanged, old:", "; new:"));
      // A throwing listener is logged and not rethrown, so the notification still completes.
      try {
        if (listener.listener != null) {
          listener.listener.notifyChanged();
        }
      } catch (Throwable t) {
        LogUtil.error("DevicePicker", t, "error invoking DeviceListListener event");
      }
    }
  }

  public void setSelected(Device d, boolean selected) {
    LogUtil.info("DeviceListArrayAdapter", null, "setSelected:" + CastSessionManager.describe(d) + ";" + selected);
    DeviceItem item = new DeviceItem(d);
    if (selected) {
      // Checks first so that selecting the same device twice adds it only once.
      if (!selectedItems.contains(item)) {
        selectedItems.add(item);
      }
    } else {
      selectedItems.remove(item);
    }
  }
}
