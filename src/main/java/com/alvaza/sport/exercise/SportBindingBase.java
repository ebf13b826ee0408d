/*
 * Holds typed references to every view with an id in the sport_setting layout, together with the
 * bound SportViewModel. The constructor receives views that have already been found and hands the
 * remaining arguments to ViewDataBinding. inflate goes through the data binding machinery, which
 * asks DataBinderMapperImpl for the concrete SportSettingBinding. setViewModel is left to that
 * subclass, and getViewModel returns whatever the protected field holds.
 */
package com.alvaza.sport.exercise;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvaza.sport.R;
import com.alvaza.sport.core.SportViewModel;
import com.alvaza.sport.view.ChangeFontButton;
import com.alvaza.sport.view.ChangeFontTextView;

/**
 * Data binding of the sports settings layout (R.layout.sport_setting); SportSettingBinding binds
 * the view model to it.
 */
public abstract class SportBindingBase extends ViewDataBinding {
    /**
     * Each view is assigned once in the constructor and never changes. Which field gets which view
     * depends only on the order of arguments at the call site.
     */
    public final ChangeFontButton btnConfirm;
    public final CheckBox cbBadminton;
    public final CheckBox cbHousework;
    public final CheckBox cbRunning;
    public final CheckBox cbSquareDance;
    public final CheckBox cbTaiji;
    public final CheckBox cbYoga;
    public final ConstraintLayout flTitle;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final ImageView ivBadminton;
    public final ImageView ivClose;
    public final ImageView ivHouswork;
    public final ImageView ivRuning;
    public final ImageView ivSquareDance;
    public final ImageView ivTaiji;
    public final ImageView ivYoga;
    public final ScrollView llContent;
    public final RelativeLayout rootLayout;
    public final ChangeFontTextView textView13;
    public final ChangeFontTextView tvBadminton;
    public final ChangeFontTextView tvDesc;
    public final ChangeFontTextView tvHouswork;
    public final ChangeFontTextView tvRuning;
    public final ChangeFontTextView tvSquareDance;
    public final ChangeFontTextView tvTaiji;
    public final ChangeFontTextView tvTitle;
    public final ChangeFontTextView tvYoga;

    /**
     * Null until something assigns it, so getViewModel returns null before a model is bound.
     */
    protected SportViewModel viewModel;

    /**
     * Parameters are positional, and many share a type: thirteen ImageViews, nine
     * ChangeFontTextViews and six CheckBoxes. Swapping two of them still compiles but binds the
     * wrong view. bindingComponent, root and localFieldCount are passed on to ViewDataBinding
     * unchanged.
     */
    protected SportBindingBase(Object bindingComponent, View root, int localFieldCount
            , ChangeFontButton btnConfirm
            , CheckBox cbBadminton
            , CheckBox cbHousework
            , CheckBox cbRunning
            , CheckBox cbSquareDance
            , CheckBox cbTaiji
            , CheckBox cbYoga
            , ConstraintLayout flTitle
            , ImageView imageView4
            , ImageView imageView5
            , ImageView imageView6
            , ImageView imageView7
            , ImageView imageView8
            , ImageView imageView9
            , ImageView ivBadminton
            , ImageView ivClose
            , ImageView ivHouswork
            , ImageView ivRuning
            , ImageView ivSquareDance
            , ImageView ivTaiji
            , ImageView ivYoga
            , ScrollView llContent
            , RelativeLayout rootLayout
            , ChangeFontTextView textView13
            , ChangeFontTextView tvBadminton
            , ChangeFontTextView tvDesc
            , ChangeFontTextView tvHouswork
            , ChangeFontTextView tvRuning
            , ChangeFontTextView tvSquareDance
            , ChangeFontTextView tvTaiji
            , ChangeFontTextView tvTitle
            , ChangeFontTextView tvYoga
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.cbBadminton = cbBadminton;
        this.cbHousework = cbHousework;
        this.cbRunning = cbRunning;
        this.cbSquareDance = cbSquareDance;
        this.cbTaiji = cbTaiji;
        this.cbYoga = cbYoga;
        this.flTitle = flTitle;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.ivBadminton = ivBadminton;
        this.ivClose = ivClose;
        this.ivHouswork = ivHouswork;
        this.ivRuning = ivRuning;
        this.ivSquareDance = ivSquareDance;
        this.ivTaiji = ivTaiji;
        this.ivYoga = ivYoga;
        this.llContent = llContent;
        this.rootLayout = rootLayout;
        this.textView13 = textView13;
        this.tvBadminton = tvBadminton;
        this.tvDesc = tvDesc;
        this.tvHouswork = tvHouswork;
        this.tvRuning = tvRuning;
        this.tvSquareDance = tvSquareDance;
        this.tvTaiji = tvTaiji;
        this.tvTitle = tvTitle;
        this.tvYoga = tvYoga;
    }

    /**
     * Setter for the binding variable whose id is BindingIds.viewModel; the concrete class
     * supplies the body.
     */
    public abstract void setViewModel(SportViewModel viewModel);

    public SportViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates with no parent, so the root's layout_ width and height attributes get no container
     * layout params. The object comes from DataBindingUtil by way of DataBinderMapperImpl, which
     * returns a SportSettingBinding only when the root's tag is layout/sport_setting_0; otherwise
     * null comes back.
     */
    public static SportBindingBase inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_setting, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
