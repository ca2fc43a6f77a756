/*
 * Picks data-binding classes for layouts. Only activity_purchase is registered, under internal id
 * 1, and its root view must carry the tag layout/activity_purchase_0 to produce a PurchaseBinding.
 * Unregistered layout ids get null, and collectDependencies supplies the library's base-adapter
 * mapper as an extra mapper.
 */
package app.recordings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.audio.recorder.databinding.PurchaseBinding;

import com.recordaudio.audacity.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityDataBinderMapper extends DataBinderMapper {

  public static final SparseIntArray layoutIds = new SparseIntArray(1);
  static {
    layoutIds.put(R.layout.activity_purchase, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
    dependencies.add(new DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int id_ = 0;
    // SparseIntArray.get returns 0 for unknown keys, which fails this test, so registered ids must
    // start at 1.
    if ((id_ = layoutIds.get(layoutId)) > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(id_) {
        case 1: {
          // A registered layout with any other tag throws instead of returning null.
          if("layout/activity_purchase_0".equals(tag)) {
            return new PurchaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This overload has no registered cases, so it returns null for every layout and throws only
    // when the first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int id_ = 0;
    if ((id_ = layoutIds.get(layoutId)) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(id_) {
      }
    }
    return null;
  }
}
