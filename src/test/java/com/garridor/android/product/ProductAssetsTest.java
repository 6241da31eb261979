/*
 * Tests adding a product to the user's assets from a product list row and from a detail screen,
 * checking the result in the server's stored profile entries. Signed out, the row's button leads
 * to the login screen. Signed in, it opens an amount dialog that stays open until a positive
 * amount is entered.
 */
package com.garridor.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garridor.android.FundDetailActivity;
import com.garridor.android.LoginActivity;
import com.garridor.android.R;
import com.garridor.android.fragment.ProductFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Adding a product to my assets, from a list row and from a detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductAssetsTest extends ProductTestBase {

    /** What Alice holds of a product on the server, or -1. */
    double serverHolding(long productId, int category) {
        // Scans every stored profile entry for uid 1 with the given product id and category, and
        // returns the first match's buy_money. A result of -1 means no match, which the tests
        // expect before a save.
        for (JsonObject h : serverItems("profile")) {
            if (h.get("uid").getAsLong() == 1 && h.get("product_id").getAsLong() == productId
                    && h.get("product_category").getAsInt() == category) {
                return h.get("buy_money").getAsDouble();
            }
        }
        return -1;
    }

    /** Types an amount into the input dialog and presses OK. */
    static void enterAmount(Dialog dialog, String amount) {
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(amount);
        // settle follows OK so that the server state checked next reflects the click.
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        settle();
    }

    static TextView assetsButton(ListView list, int row) {
        return (TextView) row(list, row).findViewById(R.id.product_item_add_button);
    }

    @Test
    public void listRowAssetsAskForAPositiveAmountAndStoreIt() {
        ProductFragment product = openProductTab();
        ListView monetary = ProductListsTest.list(page(product, 1));
        // Row 2 of page 1's list, clicked before signing in.
        assetsButton(monetary, 2).performClick(); // Huaan Money Fund
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        signIn();
        assetsButton(monetary, 2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty amount and 0 both keep the dialog open and store nothing, so the holding is
        // still -1.
        enterAmount(dialog, "");
        assertTrue(dialog.isShowing());
        enterAmount(dialog, "0");
        assertTrue("a non-positive amount keeps the dialog open", dialog.isShowing());
        assertEquals(main.getString(R.string.remain_num_inter), texts(dialog.findViewById(R.id.tip_txt)));
        // The third argument of assertEquals is the allowed difference, so 0 asks for an exact
        // match.
        assertEquals(-1, serverHolding(85, 0), 0);

        // 5000 closes the dialog, is stored as buy_money for product 85 in category 0, and changes
        // the row button's text.
        enterAmount(dialog, "5000");
        assertTrue(!dialog.isShowing());
        assertEquals(5000, serverHolding(85, 0), 0);
        assertEquals(main.getString(R.string.product_asserts_yes), assetsButton(monetary, 2).getText().toString());
    }

    @Test
    public void detailProfileButtonStoresTheAmountAndChangesItsText() {
        signIn();
        ProductFragment product = openProductTab();
        // Row 1 of page 2 opens a detail whose profile button takes the amount. 1200.5 keeps its
        // fraction and is stored for product 202 in category 1.
        clickRow(ProductListsTest.list(page(product, 2)), 1); // Xingquan Hexin, an open fund
        FundDetailActivity detail = follow(main, FundDetailActivity.class);
        TextView profile = (TextView) detail.findViewById(R.id.btn_fund_detail_all_profile);
        profile.performClick();
        enterAmount(ShadowDialog.getLatestDialog(), "1200.5");
        assertEquals(1200.5, serverHolding(202, 1), 0);
        assertEquals(detail.getString(R.string.fund_detail_profile_set), profile.getText().toString());
    }
}
