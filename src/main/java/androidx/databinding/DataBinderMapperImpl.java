/*
 * Maps the one data binding layout to its binding class, and binding variable ids to their names.
 * Any other layout, tag or id gives null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.alvaza.sport.BindingIds;
import com.alvaza.sport.R;
import com.alvaza.sport.exercise.SportSettingBinding;

/**
 * The app's data binding layouts, found by DataBindingUtil: R.layout.sport_setting, whose root
 * carries the tag "layout/sport_setting_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Both the layout id and the root tag must match, so an inflated sport_setting root
        // without that tag yields null.
        if (layoutId == R.layout.sport_setting && "layout/sport_setting_0".equals(view.getTag())) {
            return new SportSettingBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Bindings for several root views are never produced.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/sport_setting_0".equals(tag) ? R.layout.sport_setting : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        if (id == BindingIds.all) {
            return "_all";
        }
        return id == BindingIds.viewModel ? "viewModel" : null;
    }
}
