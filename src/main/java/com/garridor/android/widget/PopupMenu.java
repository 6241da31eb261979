/*
 * A menu shown in a PopupWindow next to an anchor view, with its rows in a scrolling column. The
 * content and the window are built once in the constructor. addItem adds a row per PopupMenuItem,
 * with an optional divider, and each row's click listener is given this menu and its item. show
 * measures the content, chooses a horizontal position and whether to open above or below the
 * anchor, caps the list height if it would not fit, then displays it. setDividerEnabled only
 * affects later addItem calls, and setArrowsEnabled is read by show.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.util.DisplayScaleUtil;

public class PopupMenu {

    private Context context;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private ViewGroup contentView;
    private ViewGroup itemContainer;
    private ImageView upArrow;
    private ImageView downArrow;
    private ScrollView scrollView;
    private boolean arrowsEnabled;
    private boolean dividerEnabled;

    /**
     * Count of views this menu has inserted into the container, dividers included; it serves as
     * both the insert position and the first-item test.
     */
    private int itemIndex;
    private WindowManager windowManager;

    /**
     * Package-visible and only stored by this class.
     */
    OnMenuItemClickListener itemClickListener;

    public PopupMenu(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);

        initViews();
        // The views must exist first, because the window is built around contentView.
        createPopupWindow();
    }

    private void createPopupWindow() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable together with outside-touchable lets a touch outside the
        // window close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    private void initViews() {
        contentView = (ViewGroup) inflater.inflate(R.layout.popup_menu, null);
        itemContainer = (ViewGroup) contentView.findViewById(R.id.ll_container);
        upArrow = (ImageView) contentView.findViewById(R.id.iv_arrow_up);
        downArrow = (ImageView) contentView.findViewById(R.id.iv_arrow_down);
        scrollView = (ScrollView) contentView.findViewById(R.id.scrollView);
    }

    public void addItem(PopupMenuItem item) {
        View itemView = inflater.inflate(R.layout.popup_menu_item, null);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins and the divider's 2 px height are raw pixels, not scaled for screen
        // density.
        itemParams.leftMargin = 12;
        itemParams.rightMargin = 12;
        itemParams.topMargin = 12;
        itemParams.bottomMargin = 12;
        itemView.setLayoutParams(itemParams);
        ImageView itemImage = (ImageView) itemView
                .findViewById(R.id.iv_popup_menu_icon);
        TextView itemText = (TextView) itemView
                .findViewById(R.id.tv_popup_menu_text);
        if (item.icon != null) {
            itemImage.setImageDrawable(item.icon);
        } else {
            itemImage.setVisibility(View.GONE);
        }
        if (item.text != null) {
            itemText.setText(item.text);
        } else {
            itemText.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new PopupMenuItemClickListener(this, item));
        // With dividers on, every item but the first gets a divider before it, so three items give
        // five views and itemIndex ends at 5.
        if (dividerEnabled && itemIndex != 0) {

            ImageView divider = new ImageView(context);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 2);
            dividerParams.leftMargin = 20;
            dividerParams.rightMargin = 20;
            divider.setLayoutParams(dividerParams);
            divider.setBackgroundColor(context.getResources().getColor(
                    R.color.fund_info));
            // Inserting at itemIndex keeps added rows in call order, ahead of any children the
            // inflated container already holds.
            itemContainer.addView(divider, itemIndex);
            itemIndex++;
        }
        itemContainer.addView(itemView, itemIndex);
        itemIndex++;
    }

    public void show(View anchor) {
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        Rect anchorRect = new Rect(anchorLocation[0], anchorLocation[1],
                anchorLocation[0] + anchor.getWidth(), anchorLocation[1]
                        + anchor.getHeight());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The measured size drives all the placement below.
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();

        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        // Some offset to align to anchor center.
        int offsetX, offsetY;
        // Decide whether to show on right or left.
        if (anchorRect.left + popupWidth > screenWidth) {
            // If the popup would cross the right screen edge, its right edge lines up with the
            // anchor's, clamped at 0. For example, a 1080 px screen, anchor left 900, width 100
            // and popup 300 give 900 - 200 = 700.
            offsetX = anchorRect.left - (popupWidth - anchor.getWidth());
            if (offsetX < 0) {
                offsetX = 0;
            }
        } else {
            // Otherwise the popup is centred on the anchor: anchor left 400, width 100 and popup
            // 300 give 400 - 100 = 300.
            offsetX = anchorRect.left + (anchor.getWidth() - popupWidth) / 2;
        }

        // Decide whether to show above or below Anchor.
            boolean onTop = anchorRect.top > screenHeight - anchorRect.bottom;
            // onTop holds only when there is strictly more room above the anchor than below it.
            if (onTop) {
                if (popupHeight > anchorRect.top) {
                    ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                    // A popup taller than the room above has its scroll view cut to that room
                    // minus DisplayScaleUtil.scaleValue(50), and is placed that height above the
                    // anchor.
                    params.height = anchorRect.top - DisplayScaleUtil.scaleValue(50); //todo the magic number
                    offsetY = anchorRect.top - params.height;
                } else {
                    offsetY = anchorRect.top - popupHeight;
                }
            } else {
                if (popupHeight > screenHeight - anchorRect.bottom) {
                    ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                    params.height = screenHeight - anchorRect.bottom - DisplayScaleUtil.scaleValue(50);
                }
                // Below the anchor the popup always starts at the anchor's bottom edge.
                offsetY = anchorRect.bottom;
            }

            if (arrowsEnabled) {
                // Shows the arrow that points at the anchor: the down arrow when the popup is
                // above, the up arrow when it is below. With arrows off, both keep the layout's
                // own visibility.
                if (onTop) {
                    upArrow.setVisibility(View.GONE);
                    downArrow.setVisibility(View.VISIBLE);
                } else {
                    downArrow.setVisibility(View.GONE);
                    upArrow.setVisibility(View.VISIBLE);
                }
            }

            popupWindow.setAnimationStyle(R.style.Animation_PopupDown);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX,
                    offsetY);
    }

    final void dismiss() {
        // Calling this when the window is not showing does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setOnDismissListener(
            PopupWindow.OnDismissListener onDismissListener) {
        // Goes straight to the window built in the constructor, so a later call replaces the
        // earlier listener.
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public void setArrowsEnabled(boolean arrowsEnabled) {
        this.arrowsEnabled = arrowsEnabled;
    }

    public void setDividerEnabled(boolean dividerEnabled) {
        this.dividerEnabled = dividerEnabled;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int menuIndex);
    }

}
