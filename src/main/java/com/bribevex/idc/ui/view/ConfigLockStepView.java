/*
 * A single step row in a lock-configuration sequence: it inflates its layout, binds the views with
 * ButterKnife and then renders one of five states. Callers configure it through setStepView() with
 * the guide text, button label, a step flag and a callback, then move it on with setStepState().
 * Each show method sets the guide colour, the visibility of the progress bar, status icon and
 * button, and the button label. A button tap reports the step flag back through the callback so
 * the owner can act on that step.
 */
package com.bribevex.idc.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.interfc.ConfigLockStepBtClick;

public class ConfigLockStepView extends LinearLayout {

    @Bind(R.id.guideTv)
    TextView guideTv;
    @Nullable
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.bt)
    Button bt;
    /**
     * State codes read by setStepState(); they share values with the step flags below, which are
     * kept separately in stepFlag.
     */
    public static final int INIT = 1;
    public static final int START = 2;
    public static final int EXCUTE = 3;
    public static final int FAIL = 4;
    public static final int OK = 5;
    /**
     * Step identifiers stored as stepFlag and passed back to the callback when the button is
     * tapped.
     */
    public static final int C_RDP = 1;
    public static final int S_Date = 2;
    public static final int C_LWIFI = 3;
    public static final int R_HTTP = 4;
    private String guideStr, clickStr;
    public int stepState = 0;
    public int stepFlag = 0;
    private ConfigLockStepBtClick<Integer> btClick;

    public ConfigLockStepView(Context context) {
        this(context, null);
    }

    public ConfigLockStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi(context);
    }

    /**
     *
     * @param stepFlag 表示标记
     * @param btClick 按钮点击回调
     */
    public void setStepView(Context context, String guideStr, String clickStr, int stepFlag, ConfigLockStepBtClick btClick) {
        // The strings are stored before the reset to INIT because the show methods read guideStr
        // and clickStr, and the constructor's first INIT render ran while both were still null.
        this.clickStr = clickStr;
        this.guideStr = guideStr;
        this.stepFlag = stepFlag;
        this.btClick = btClick;
        setStepState(context, INIT);
    }

    private void initUi(Context context) {
        // Inflating into this layout and binding must come before setStepState, because every show
        // method writes to the bound views.
        LayoutInflater.from(context).inflate(R.layout.view_config_lock_step, this, true);
        ButterKnife.bind(this);
        setStepState(context,INIT);
    }

    public void setStepState(Context context, int stepState) {
        this.stepState = stepState;
        // A code outside 1 to 5 is still stored in stepState but leaves the views unchanged.
        switch (stepState) {
            case INIT:
                showInitUI(context);
                break;
            case START:
                showStartUi(context);
                break;
            case EXCUTE:
                showExcuteUi(context);
                break;
            case FAIL:
                showFialUi(context);
                break;
            case OK:
                showOkUi(context);
                break;
        }
    }

    public int getStepState() {
        return stepState;
    }

    @OnClick(R.id.bt)
    public void onClick() {
        // btClick is assigned only in setStepView, so that method must run before a tap; the
        // button is made visible only by the START and FAIL states.
        btClick.onClickStepBt(stepFlag);
    }

    void showInitUI(Context context) {
        guideTv.setText(guideStr);
        guideTv.setTextColor(context.getResources().getColor(R.color.gray));
        progressBar.setVisibility(GONE);
        iv.setVisibility(GONE);
        bt.setText(clickStr);
        bt.setVisibility(GONE);
    }

    void showStartUi(Context context) {
        guideTv.setText(guideStr);
        guideTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        progressBar.setVisibility(GONE);
        iv.setVisibility(GONE);
        bt.setVisibility(VISIBLE);
        bt.setText(clickStr);
        bt.setEnabled(true);
    }

    void showExcuteUi(Context context) {
        guideTv.setText(guideStr);
        guideTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        progressBar.setVisibility(VISIBLE);
        iv.setVisibility(GONE);
        bt.setVisibility(GONE);
        bt.setEnabled(true);
    }

    void showFialUi(Context context) {
        guideTv.setText(guideStr);
        guideTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        progressBar.setVisibility(GONE);
        iv.setVisibility(VISIBLE);
        iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.help));
        bt.setVisibility(VISIBLE);
        // The failed state shows a help icon and prefixes the label with 重新 (again) so the same
        // step can be retried.
        bt.setText("重新" + clickStr);
        bt.setEnabled(true);
    }

    void showOkUi(Context context) {
        guideTv.setText(guideStr);
        guideTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        progressBar.setVisibility(GONE);
        iv.setVisibility(VISIBLE);
        iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.config_ok));
        bt.setVisibility(GONE);
        bt.setText("重新" + clickStr);
        bt.setEnabled(true);
    }


}
