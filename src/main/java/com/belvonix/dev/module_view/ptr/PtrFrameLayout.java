/*
 * Pull-to-refresh container. dispatchTouchEvent decides for each gesture whether the frame or its
 * children own the drag, moveTo shifts header and content together by mOffset, and onRelease
 * either starts a refresh or animates back. Status runs INIT, then PREPARE while pulled, LOADING
 * during a refresh, COMPLETE after refreshComplete, and INIT again once closed. Every change
 * passes through setStatus to onUIChange for subclasses, and a refresh needs the pull to reach 1.2
 * times the header height.
 */
package com.belvonix.dev.module_view.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新容器 <br/>
 * Description: 头部在内容上方，下拉超过头部高度后松开开始刷新，refreshComplete() 后收回。内容是布局里的子视图，头部由子类用 setHeaderView 加入。<br/>
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * Finger travel is divided by this, so a 34-pixel move shifts the views 20 pixels.
     */
    private static final float RESISTANCE = 1.7f;
    /**
     * With a 100-pixel header, a release refreshes from an offset of 120, which is about 204
     * pixels of finger travel.
     */
    private static final float RATIO_TO_REFRESH = 1.2f;
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_CLOSE_HEADER = 500;

    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private byte mStatus = PTR_STATUS_INIT;
    /**
     * Distance the header and content sit below their rest position. Both touch moves and
     * animations keep it at 0 or above.
     */
    private int mOffset;
    private int mHeaderHeight;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private boolean mDisableWhenHorizontalMove;
    /**
     * Coordinates of the current gesture: the down point for the slop test, and the last y so that
     * each move adds only its own delta.
     */
    private float mDownX, mDownY, mLastY;
    private boolean mPreventForHorizontal;
    /**
     * mDecided is set once the gesture leaves the slop. mPreventForHorizontal then hands the rest
     * of a sideways gesture to the children, and mPulling marks that the frame owns the gesture.
     */
    private boolean mDecided;
    private boolean mPulling;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected void setHeaderView(View header) {
        if (mHeaderView != null)
            removeView(mHeaderView);
        mHeaderView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getContentView() {
        return mContent;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /**
     * A mostly horizontal drag is left to the children for the whole gesture.
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /**
     * Called by the subclass's header on every change of status or of whether a release would
     * refresh.
     */
    protected void onUIChange(byte status, boolean overRefreshLine) {
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // The last child that is not the header becomes the content. A frame built in code rather
        // than inflated never reaches this, so it has no content and passes touches straight
        // through.
        for (int i = 0; i < getChildCount(); ++i)
            if (getChildAt(i) != mHeaderView)
                mContent = getChildAt(i);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mHeaderView != null) {
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
        if (mContent != null)
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header's bottom edge meets the content's top, and both are shifted by mOffset. At
        // offset 0 a 100-pixel header therefore lies in the 100 pixels just above the padded top.
        int left = getPaddingLeft(), top = getPaddingTop() + mOffset;
        if (mHeaderView != null)
            mHeaderView.layout(left, top - mHeaderHeight, left + mHeaderView.getMeasuredWidth(), top);
        if (mContent != null)
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
    }

    public boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mHeaderView == null)
            return dispatchTouchEventSupper(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = mLastY = e.getY();
                mPreventForHorizontal = false;
                mDecided = false;
                mPulling = false;
                // A finger can catch a header that is animating back, but while loading the
                // running animation is left to finish.
                if (mAnimator != null && mAnimator.isRunning() && mStatus != PTR_STATUS_LOADING)
                    mAnimator.cancel();
                dispatchTouchEventSupper(e);
                // Returning true keeps the rest of the gesture coming to this frame even when no
                // child takes the down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                if (mPreventForHorizontal)
                    return dispatchTouchEventSupper(e);
                if (!mDecided) {
                    float totalX = Math.abs(e.getX() - mDownX), totalY = Math.abs(e.getY() - mDownY);
                    if (totalX < mTouchSlop && totalY < mTouchSlop)
                        return dispatchTouchEventSupper(e);
                    mDecided = true;
                    if (mDisableWhenHorizontalMove && totalX > totalY) {
                        mPreventForHorizontal = true;
                        return dispatchTouchEventSupper(e);
                    }
                }
                boolean pullDown = dy > 0;
                // At rest the frame takes over only a downward move, and only while not loading
                // and when the handler allows it. Once the header is out, moves in either
                // direction resize it.
                if (mOffset == 0 && (!pullDown || mStatus == PTR_STATUS_LOADING || mPtrHandler == null
                        || !mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)))
                    return dispatchTouchEventSupper(e);
                if (!mPulling) {
                    // The children lose the gesture once the frame starts pulling.
                    mPulling = true;
                    // A copy of the event turned into ACTION_CANCEL tells the children to drop
                    // their pressed or scroll state. The up event that ends the gesture is then
                    // not forwarded to them.
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    dispatchTouchEventSupper(cancel);
                    cancel.recycle();
                    if (mStatus == PTR_STATUS_INIT || mStatus == PTR_STATUS_COMPLETE)
                        setStatus(PTR_STATUS_PREPARE);
                }
                // Clamped at 0 so pushing up cannot lift the header past its rest position. A dy
                // of 17 moves the views round(10) = 10 pixels.
                moveTo(Math.max(0, mOffset + Math.round(dy / RESISTANCE)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    onRelease();
                    return true;
                }
                return dispatchTouchEventSupper(e);
        }
        return dispatchTouchEventSupper(e);
    }

    private void onRelease() {
        // With a 100-pixel header, a PREPARE release at 130 refreshes. A release at 90 animates to
        // 0, where moveTo returns PREPARE to INIT, and a release during LOADING settles back at
        // header height.
        if (mStatus == PTR_STATUS_PREPARE && mOffset >= mHeaderHeight * RATIO_TO_REFRESH)
            startRefresh();
        else if (mStatus == PTR_STATUS_LOADING)
            animateTo(mHeaderHeight, DURATION_TO_CLOSE);
        else
            animateTo(0, DURATION_TO_CLOSE);
    }

    private void startRefresh() {
        // Status is set first so the header shows the refreshing text as it opens. The handler is
        // told after the animation has started.
        setStatus(PTR_STATUS_LOADING);
        animateTo(mHeaderHeight, DURATION_TO_CLOSE);
        if (mPtrHandler != null)
            mPtrHandler.onRefreshBegin(this);
    }

    /**
     * Shows the header and starts a refresh as if the user had pulled.
     */
    public void autoRefresh() {
        if (mStatus == PTR_STATUS_LOADING)
            return;
        startRefresh();
    }

    /**
     * Ends a refresh: the header shows completion and closes.
     */
    public void refreshComplete() {
        // Calls made outside a refresh are ignored.
        if (mStatus != PTR_STATUS_LOADING)
            return;
        setStatus(PTR_STATUS_COMPLETE);
        animateTo(0, DURATION_TO_CLOSE_HEADER);
    }

    private void setStatus(byte status) {
        mStatus = status;
        onUIChange(status, mOffset >= mHeaderHeight * RATIO_TO_REFRESH);
    }

    private void moveTo(int offset) {
        boolean wasOver = mOffset >= mHeaderHeight * RATIO_TO_REFRESH;
        int delta = offset - mOffset;
        mOffset = offset;
        mHeaderView.offsetTopAndBottom(delta);
        mContent.offsetTopAndBottom(delta);
        invalidate();
        boolean over = mOffset >= mHeaderHeight * RATIO_TO_REFRESH;
        // onUIChange fires only when the offset crosses the refresh line, for example from 119 to
        // 121 with a 100-pixel header.
        if (over != wasOver)
            onUIChange(mStatus, over);
        // A PREPARE pull that the finger still holds at 0 stays in PREPARE, so dragging back down
        // continues the same pull.
        if (mOffset == 0 && (mStatus == PTR_STATUS_COMPLETE || (mStatus == PTR_STATUS_PREPARE && !mPulling)))
            setStatus(PTR_STATUS_INIT);
    }

    private void animateTo(int offset, int duration) {
        if (mAnimator != null)
            mAnimator.cancel();
        // With no header or content nothing animates, and a close after completion jumps straight
        // to INIT.
        if (mHeaderView == null || mContent == null) {
            if (offset == 0 && mStatus == PTR_STATUS_COMPLETE)
                setStatus(PTR_STATUS_INIT);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset).setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null)
            mAnimator.cancel();
    }
}
