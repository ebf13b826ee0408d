/*
 * Binds a sports-settings screen to a SportViewModel, keeping six checkboxes in two-way sync with
 * the SportsSetting held in the view model's settings LiveData. Views are collected once by
 * mapBindings into a 32-slot array and handed to the base constructor by index. Each change is
 * recorded as a bit in dirtyFlags (0x1 settings data changed, 0x2 view model replaced, 0x4 full
 * invalidation) and a rebind is requested. executeBindings then snapshots and clears the bits,
 * re-reads the setting and sets each checkbox. User toggles travel back through one inverse
 * listener per checkbox, which writes the new state into the same SportsSetting object.
 */
package com.alvaza.sport.exercise;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.alvaza.sport.R;
import com.alvaza.sport.BindingIds;
import com.alvaza.sport.db.SportsSetting;
import com.alvaza.sport.core.SportViewModel;
import com.alvaza.sport.view.ChangeFontButton;
import com.alvaza.sport.view.ChangeFontTextView;

public class SportSettingBinding extends SportBindingBase {

    /**
     * No included layouts, so mapBindings has none to bind and there are no child bindings to
     * check for pending work.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Filled once in the static block; mapBindings uses it to place views that have an id into
     * fixed array slots.
     */
    private static final SparseIntArray viewIdsMap;
    /**
     * One inverse listener per checkbox, created in the constructor before invalidateAll() and
     * attached only during a binding pass that carries bit 0x4.
     */
    private InverseBindingListener badmintonCheckedListener;
    private InverseBindingListener houseworkCheckedListener;
    private InverseBindingListener runningCheckedListener;
    private InverseBindingListener squareDanceCheckedListener;
    private InverseBindingListener taijiCheckedListener;
    private InverseBindingListener yogaCheckedListener;

    /**
     * All bits start set, but the constructor's final invalidateAll() call overwrites them with 0x4.
     * The first executeBindings() pass therefore reads the settings and attaches the inverse listeners.
     */
    private long dirtyFlags = ~0L;

    public SportSettingBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 32 is the number of view slots; viewIdsMap fills slots 7 to 31, while slots 0 to 6
        // (the root layout and the six checkboxes) are absent from it and are the views this
        // binding writes to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includes, viewIdsMap));
    }

    private SportSettingBinding(DataBindingComponent bindingComponent, View root, Object[] viewIds) {
        // The 1 is the number of observable local fields, matching the single slot 0 that
        // executeBindings registers the settings LiveData in. Each cast must agree with the view
        // at that index, e.g. slot 11 comes from R.id.btn_confirm and is cast to ChangeFontButton.
        super(bindingComponent, root, 1
                , (ChangeFontButton) viewIds[11]
                , (CheckBox) viewIds[5]
                , (CheckBox) viewIds[2]
                , (CheckBox) viewIds[1]
                , (CheckBox) viewIds[6]
                , (CheckBox) viewIds[4]
                , (CheckBox) viewIds[3]
                , (ConstraintLayout) viewIds[7]
                , (ImageView) viewIds[16]
                , (ImageView) viewIds[19]
                , (ImageView) viewIds[22]
                , (ImageView) viewIds[25]
                , (ImageView) viewIds[28]
                , (ImageView) viewIds[31]
                , (ImageView) viewIds[26]
                , (ImageView) viewIds[8]
                , (ImageView) viewIds[17]
                , (ImageView) viewIds[13]
                , (ImageView) viewIds[29]
                , (ImageView) viewIds[23]
                , (ImageView) viewIds[20]
                , (ScrollView) viewIds[12]
                , (RelativeLayout) viewIds[0]
                , (ChangeFontTextView) viewIds[15]
                , (ChangeFontTextView) viewIds[27]
                , (ChangeFontTextView) viewIds[10]
                , (ChangeFontTextView) viewIds[18]
                , (ChangeFontTextView) viewIds[14]
                , (ChangeFontTextView) viewIds[30]
                , (ChangeFontTextView) viewIds[24]
                , (ChangeFontTextView) viewIds[9]
                , (ChangeFontTextView) viewIds[21]
        );
        // Walks viewModel, then getSettingData(), then getValue(), stopping silently at the first
        // null, so a toggle made before a view model or setting exists is not stored. The
        // SportsSetting is changed in place; no new value is set on the LiveData, so its observers
        // are not dispatched by this write.
        this.badmintonCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Writes the checkbox state back into the view model's setting

                boolean badmintonChecked = SportSettingBinding.this.cbBadminton.isChecked();
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SportViewModel viewModel = SportSettingBinding.this.viewModel;
                // viewModel.getSettingData()
                MutableLiveData<SportsSetting> viewModelSettingData = null;
                // viewModel.getSettingData() != null
                boolean viewModelSettingDataJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSettingData = viewModel.getSettingData();

                    viewModelSettingDataJavaLangObjectNull = (viewModelSettingData) != (null);
                    if (viewModelSettingDataJavaLangObjectNull) {

                        SportsSetting value = viewModelSettingData.getValue();

                        if(value != null){
                            value.setBadminton(badmintonChecked);
                        }
                    }
                }

            }
        };
        this.houseworkCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Writes the checkbox state back into the view model's setting

                boolean houseworkChecked = SportSettingBinding.this.cbHousework.isChecked();
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SportViewModel viewModel = SportSettingBinding.this.viewModel;
                // viewModel.getSettingData()
                MutableLiveData<SportsSetting> viewModelSettingData = null;
                // viewModel.getSettingData() != null
                boolean viewModelSettingDataJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSettingData = viewModel.getSettingData();

                    viewModelSettingDataJavaLangObjectNull = (viewModelSettingData) != (null);
                    if (viewModelSettingDataJavaLangObjectNull) {

                        SportsSetting value = viewModelSettingData.getValue();

                        if(value != null){
                            value.setHousWork(houseworkChecked);
                        }
                    }
                }

            }
        };
        this.runningCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Writes the checkbox state back into the view model's setting

                boolean runningChecked = SportSettingBinding.this.cbRunning.isChecked();
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SportViewModel viewModel = SportSettingBinding.this.viewModel;
                // viewModel.getSettingData()
                MutableLiveData<SportsSetting> viewModelSettingData = null;
                // viewModel.getSettingData() != null
                boolean viewModelSettingDataJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSettingData = viewModel.getSettingData();

                    viewModelSettingDataJavaLangObjectNull = (viewModelSettingData) != (null);
                    if (viewModelSettingDataJavaLangObjectNull) {

                        SportsSetting value = viewModelSettingData.getValue();

                        if(value != null){
                            value.setRunning(runningChecked);
                        }
                    }
                }

            }
        };
        this.squareDanceCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Writes the checkbox state back into the view model's setting

                boolean squareDanceChecked = SportSettingBinding.this.cbSquareDance.isChecked();
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SportViewModel viewModel = SportSettingBinding.this.viewModel;
                // viewModel.getSettingData()
                MutableLiveData<SportsSetting> viewModelSettingData = null;
                // viewModel.getSettingData() != null
                boolean viewModelSettingDataJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSettingData = viewModel.getSettingData();

                    viewModelSettingDataJavaLangObjectNull = (viewModelSettingData) != (null);
                    if (viewModelSettingDataJavaLangObjectNull) {

                        SportsSetting value = viewModelSettingData.getValue();

                        if(value != null){
                            value.setSquaredance(squareDanceChecked);
                        }
                    }
                }

            }
        };
        // Same null-guarded walk as the badminton listener; the cbTaiji state is stored through
        // setTaiji.
        this.taijiCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {

                boolean taijiChecked = SportSettingBinding.this.cbTaiji.isChecked();

                boolean viewModelJavaLangObjectNull = false;

                SportViewModel viewModel = SportSettingBinding.this.viewModel;

                MutableLiveData<SportsSetting> viewModelSettingData = null;

                boolean viewModelSettingDataJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSettingData = viewModel.getSettingData();

                    viewModelSettingDataJavaLangObjectNull = (viewModelSettingData) != (null);
                    if (viewModelSettingDataJavaLangObjectNull) {

                        SportsSetting value = viewModelSettingData.getValue();

                        if(value != null){
                            value.setTaiji(taijiChecked);
                        }
                    }
                }

            }
        };
        // Same walk again; the cbYoga state is stored through setYugao.
        this.yogaCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {

                boolean yogaChecked = SportSettingBinding.this.cbYoga.isChecked();

                boolean viewModelJavaLangObjectNull = false;

                SportViewModel viewModel = SportSettingBinding.this.viewModel;

                MutableLiveData<SportsSetting> viewModelSettingData = null;

                boolean viewModelSettingDataJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSettingData = viewModel.getSettingData();

                    viewModelSettingDataJavaLangObjectNull = (viewModelSettingData) != (null);
                    if (viewModelSettingDataJavaLangObjectNull) {

                        SportsSetting value = viewModelSettingData.getValue();

                        if(value != null){
                            value.setYugao(yogaChecked);
                        }
                    }
                }

            }
        };

        // Clears the tags of the root layout and the six checkboxes, the views that carry
        // bindings, once the views have been mapped.
        this.cbBadminton.setTag(null);
        this.cbHousework.setTag(null);
        this.cbRunning.setTag(null);
        this.cbSquareDance.setTag(null);
        this.cbTaiji.setTag(null);
        this.cbYoga.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Must come last: it sets bit 0x4 and requests the first pass, which both fills the
        // checkboxes and attaches the six inverse listeners, so the listeners have to exist by
        // now.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping any pending 0x1 or 0x2 bits; nothing is lost
            // because 0x4 alone triggers both the checkbox refresh and listener attachment.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this object's own bits matter here; the result turns false once executeBindings
            // has taken and cleared them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SportViewModel ViewModel) {
        // The field is written outside the lock; only the dirty bit is guarded. Example: flags 0
        // become 0x2, so the next pass re-reads the setting and refreshes the checkboxes but
        // leaves the listeners in place.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false so the caller can tell it was not handled; a
        // non-SportViewModel value for this id throws ClassCastException at the cast.
        if (BindingIds.viewModel == variableId) {
            setViewModel((SportViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0 is registered (in executeBindings()); any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onViewModelDataChange((MutableLiveData<SportsSetting>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 when the settings LiveData reports a whole-value change; returning true tells
     * the base class to schedule a rebind. Any other field id is ignored and reports no change.
     */
    private boolean onViewModelDataChange(MutableLiveData<SportsSetting> ViewModelData, int fieldId) {
        switch (fieldId) {
            case BindingIds.all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so a change arriving while this pass runs
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModelLiveData != null
        boolean viewModelLiveDataJavaLangObjectNull = false;
        // viewModelLiveData
        MutableLiveData<SportsSetting> viewModelLiveData = null;
        // viewModelLiveData.getValue()
        SportsSetting viewModelLiveDataValue = null;
        // All six start false; if the view model, its LiveData or the value is null they stay
        // false and every checkbox ends up unchecked.
        boolean viewModelLiveDataValueBadminton = false;
        boolean viewModelLiveDataValueYoga = false;
        boolean viewModelLiveDataValueRunning = false;
        boolean viewModelLiveDataValueTaiji = false;
        boolean viewModelLiveDataValueSquareDance = false;
        boolean viewModelLiveDataValueHousework = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModelLiveData.getValue() != null
        boolean viewModelLiveDataValueJavaLangObjectNull = false;

        // viewModel
        SportViewModel viewModel = this.viewModel;

        // Any of the three bits (mask 0x7) means the setting must be re-read, e.g. 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLiveData = viewModel.getSettingData();
            }
            // Called even when viewModelLiveData is null, so switching to a null view model or a
            // different LiveData drops the old observation in slot 0 and observes the new one.
            updateLiveDataRegistration(0, viewModelLiveData);

            viewModelLiveDataJavaLangObjectNull = (viewModelLiveData) != (null);
            if (viewModelLiveDataJavaLangObjectNull) {

                viewModelLiveDataValue = viewModelLiveData.getValue();

                viewModelLiveDataValueJavaLangObjectNull = (viewModelLiveDataValue) != (null);
                if (viewModelLiveDataValueJavaLangObjectNull) {

                    viewModelLiveDataValueBadminton = viewModelLiveDataValue.isBadminton();

                    viewModelLiveDataValueTaiji = viewModelLiveDataValue.isTaiji();

                    viewModelLiveDataValueYoga = viewModelLiveDataValue.isYugao();

                    viewModelLiveDataValueRunning = viewModelLiveDataValue.isRunning();

                    viewModelLiveDataValueSquareDance = viewModelLiveDataValue.isSquaredance();

                    viewModelLiveDataValueHousework = viewModelLiveDataValue.isHousWork();
                }
            }
        }
        // The adapter's setChecked only changes a checkbox whose state differs, so unchanged boxes
        // do not fire their inverse listeners during a refresh.
        if ((dirtyFlags & 0x7L) != 0) {

                CompoundButtonBindingAdapter.setChecked(this.cbBadminton, viewModelLiveDataValueBadminton);
                CompoundButtonBindingAdapter.setChecked(this.cbHousework, viewModelLiveDataValueHousework);
                CompoundButtonBindingAdapter.setChecked(this.cbRunning, viewModelLiveDataValueRunning);
                CompoundButtonBindingAdapter.setChecked(this.cbSquareDance, viewModelLiveDataValueSquareDance);
                CompoundButtonBindingAdapter.setChecked(this.cbTaiji, viewModelLiveDataValueTaiji);
                CompoundButtonBindingAdapter.setChecked(this.cbYoga, viewModelLiveDataValueYoga);
        }
        // Only bit 0x4, set by invalidateAll(), reaches here. setViewModel (0x2) and data changes (0x1)
        // refresh the boxes without reattaching listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            // attach the inverse listeners so checkbox changes flow back to the view model
            // No plain checked-change listener is passed, so each checkbox gets only its inverse
            // listener.
            CompoundButton.OnCheckedChangeListener checkedChangeListener = null;
            // setListeners installs a checked-change listener that calls the inverse listener; a
            // later 0x4 pass replaces the earlier listener rather than adding a second one.
            CompoundButtonBindingAdapter.setListeners(this.cbBadminton, checkedChangeListener, this.badmintonCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.cbHousework, checkedChangeListener, this.houseworkCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.cbRunning, checkedChangeListener, this.runningCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.cbSquareDance, checkedChangeListener, this.squareDanceCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.cbTaiji, checkedChangeListener, this.taijiCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.cbYoga, checkedChangeListener, this.yogaCheckedListener);
        }
    }

    static {
        // Slots here must match the casts in the constructor, e.g. R.id.ll_content goes to slot
        // 12, which is cast to ScrollView; changing a slot without changing the cast breaks
        // construction.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.fl_title, 7);
        viewIdsMap.put(R.id.iv_close, 8);
        viewIdsMap.put(R.id.tv_title, 9);
        viewIdsMap.put(R.id.tv_desc, 10);
        viewIdsMap.put(R.id.btn_confirm, 11);
        viewIdsMap.put(R.id.ll_content, 12);
        viewIdsMap.put(R.id.iv_runing, 13);
        viewIdsMap.put(R.id.tv_runing, 14);
        viewIdsMap.put(R.id.textView13, 15);
        viewIdsMap.put(R.id.imageView4, 16);
        viewIdsMap.put(R.id.iv_houswork, 17);
        viewIdsMap.put(R.id.tv_houswork, 18);
        viewIdsMap.put(R.id.imageView5, 19);
        viewIdsMap.put(R.id.iv_yoga, 20);
        viewIdsMap.put(R.id.tv_yoga, 21);
        viewIdsMap.put(R.id.imageView6, 22);
        viewIdsMap.put(R.id.iv_taiji, 23);
        viewIdsMap.put(R.id.tv_taiji, 24);
        viewIdsMap.put(R.id.imageView7, 25);
        viewIdsMap.put(R.id.iv_badminton, 26);
        viewIdsMap.put(R.id.tv_badminton, 27);
        viewIdsMap.put(R.id.imageView8, 28);
        viewIdsMap.put(R.id.iv_square_dance, 29);
        viewIdsMap.put(R.id.tv_square_dance, 30);
        viewIdsMap.put(R.id.imageView9, 31);
    }

}
