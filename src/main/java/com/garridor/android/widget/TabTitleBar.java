/*
 * A title bar inflated from its own layout, with left and right buttons, a center title, an
 * auto-complete search field and a spinner icon. The center shows either the title or the search
 * field; each method that shows one hides the other. Button clicks and search edits reach the
 * ITabTitleListener, which is read at event time, so it can be set before or after the buttons.
 * Spinner mode makes the center view clickable and reports through ISpinnerListener.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garridor.android.R;

/**
 * Implements TextWatcher so the bar can register itself on the search field and pass on each
 * finished edit.
 */
public class TabTitleBar extends RelativeLayout implements TextWatcher {

    private static final String TAG = "TabTitleBar";
    private LayoutInflater mInflater;
    private Button mLeftBtn;
    private Button mRightBtn;
    private TextView mCenterTitle;
    private AutoCompleteTextView mSearchText;
    private View mCenterView;
    ImageView mSpinner;
    boolean mIsSpinnerDown;

    /**
     * Package-visible because the right-button listener classes read it at click time. When it is
     * null, clicks and text changes are ignored.
     */
    ITabTitleListener mListener;
    ISpinnerListener mSpinnerListener;

    /**
     * Receives the spinner's new state, where true means it is down.
     */
    public interface ISpinnerListener {

        void onSpinnerChange(boolean isSpinnerDown);

    }

    /**
     * Every constructor ends in init(), so the child views exist whichever constructor creates the
     * bar.
     */
    public TabTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TabTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabTitleBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children directly to the bar. The
        // returned view is the bar itself, so the lookups below search its children.
        View header = mInflater.inflate(R.layout.tab_title_bar, this);
        mLeftBtn = (Button) header.findViewById(R.id.left_btn);
        mRightBtn = (Button) header.findViewById(R.id.right_btn);
        mCenterTitle = (TextView) header.findViewById(R.id.title_txt);
        mSearchText = (AutoCompleteTextView)header.findViewById(R.id.search_text);
        // The layout's center view must be a RelativeLayout for this cast to succeed.
        mCenterView = (RelativeLayout)header.findViewById(R.id.tab_title_center_view);
        mSpinner = (ImageView)header.findViewById(R.id.tab_title_spinner);
    }

    /**
     * Clears the spinner callback and down state and hides the icon.
     */
    public void dismissSpinner() {
        mSpinnerListener = null;
        mIsSpinnerDown = false;
        mSpinner.setVisibility(GONE);
    }

    /**
     * Starts in the down state and makes the whole center view the tap target.
     */
    public void showSpinner(ISpinnerListener listener) {
        mSpinnerListener = listener;
        mIsSpinnerDown = true;
        mCenterView.setOnClickListener(new TabTitleBarSpinnerClickListener(this));
        mSpinner.setVisibility(VISIBLE);
    }

    public View getSpinner() {
        return mSpinner;
    }

    public View getLeftView() {
        return mLeftBtn;
    }
    public View getRightView() {
        return mRightBtn;
    }

    /**
     * Changes the icon and state only; the spinner listener is not called.
     */
    public void onSpinnerDown() {
        mSpinner.setBackgroundResource(R.drawable.spinner_open_btn_green);
        mIsSpinnerDown = true;
    }

    /**
     * Switches the center to search mode with suggestions. Each of these search methods registers
     * this bar as a watcher again, so after two such calls every edit reaches onTextChange twice.
     */
    public void setSearchAdapter(ArrayAdapter<String> adapter) {
        mSearchText.setVisibility(VISIBLE);
        mCenterTitle.setVisibility(GONE);
        mSearchText.setAdapter(adapter);
        mSearchText.addTextChangedListener(this);
    }

    public void showSearchText() {
        mSearchText.setVisibility(VISIBLE);
        mCenterTitle.setVisibility(GONE);
        mSearchText.addTextChangedListener(this);
    }

    /**
     * Like showSearchText, but also sets the search hint from a string resource.
     */
    public void setHintText(int resId) {
        mSearchText.setVisibility(VISIBLE);
        mSearchText.setHint(resId);
        mCenterTitle.setVisibility(GONE);
        mSearchText.addTextChangedListener(this);
    }


    public void setTabTitleListener(ITabTitleListener listener) {
        this.mListener = listener;
    }

    /**
     * The first argument is passed to setText(int), so it is read as a string resource id for the
     * label. The click listener class also differs from the other overloads.
     */
    public void setLeftBtn(int drawableRes, int backgroundRes) {
        mLeftBtn.setVisibility(VISIBLE);
        mLeftBtn.setText(drawableRes);
        mLeftBtn.setBackgroundResource(backgroundRes);
        mLeftBtn.setOnClickListener(new TabTitleBarLeftClickListener(this));
    }

    /**
     * Delegates with an empty label, so the button shows only its background.
     */
    public void setLeftBtn(int backgroundRes) {
        setLeftBtn("", backgroundRes);
    }

    public void setLeftBtn(String text, int backgroundRes) {
        mLeftBtn.setVisibility(VISIBLE);
        mLeftBtn.setText(text);
        mLeftBtn.setBackgroundResource(backgroundRes);
        mLeftBtn.setOnClickListener(new TabTitleBarLeftClickAltListener(this));
    }

    /**
     * Shows the button without changing its text or background, using yet another click listener
     * class.
     */
    public void showLeftBtn() {
        mLeftBtn.setVisibility(VISIBLE);
        mLeftBtn.setOnClickListener(new TabTitleBarLeftClickExtraListener(this));
    }

    /**
     * Reads its first argument as a string resource for the label. Unlike setRightBtn(int, int),
     * which resolves the same kind of id, this installs TabTitleBarRightClickListener.
     */
    public void seRightBtn(int drawableRes, int backgroundRes) {
        mRightBtn.setVisibility(VISIBLE);
        mRightBtn.setText(drawableRes);
        mRightBtn.setBackgroundResource(backgroundRes);
        mRightBtn.setOnClickListener(new TabTitleBarRightClickListener(this));
    }
    
    public void setRightBtn(int textRes, int backgroundRes) {
        String text = getContext().getString(textRes);
        setRightBtn(text, backgroundRes);
    }
    
    public void setRightBtn(String text, int backgroundRes) {
        mRightBtn.setVisibility(VISIBLE);
        mRightBtn.setText(text);
        mRightBtn.setBackgroundResource(backgroundRes);
        mRightBtn.setOnClickListener(new RightBtnTextClickListener(this));
    }

    /**
     * Changes only the background and keeps whatever text the button already has.
     */
    public void setRightBtn(int backgroundRes) {
        mRightBtn.setVisibility(VISIBLE);
        mRightBtn.setBackgroundResource(backgroundRes);
        mRightBtn.setOnClickListener(new RightBtnBgClickListener(this));
    }

    /**
     * INVISIBLE keeps the button's layout space, unlike GONE.
     */
    public void dismissRightBtn() {
        mRightBtn.setVisibility(INVISIBLE);
    }

    public void dismissLeftBtn() {
        mLeftBtn.setVisibility(INVISIBLE);
    }

    /**
     * Returns to title mode; any search watcher stays registered while the field is hidden.
     */
    public void setTitle(int title) {
        mCenterTitle.setText(title);
        mCenterTitle.setVisibility(VISIBLE);
        mSearchText.setVisibility(GONE);
    }
    
    public void showCenterTitle() {
        mCenterTitle.setVisibility(VISIBLE);
        mSearchText.setVisibility(GONE);
    }

    public void setTitle(String title) {
        mCenterTitle.setText(title);
        mCenterTitle.setVisibility(VISIBLE);
        mSearchText.setVisibility(GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Passes the whole text after each edit, including programmatic changes, and does nothing when
     * no listener is set.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (mListener != null) {
            mListener.onTextChange(s.toString());
        }
    }
}
