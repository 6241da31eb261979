/*
 * Drives the favourite (collect) control end to end against the local API and checks both sides:
 * the server's "collection" list and the on-screen button text or toast. Each test clicks a
 * control, calls settle() so the request and its UI update finish, then reads the server list
 * through serverHasFavourite. The list-row test also covers the signed-out path, where the click
 * only starts the login screen. The limit test seeds extra favourites before opening the tab, and
 * the detail test runs the add-then-remove cycle from a fund detail and from a p2p detail.
 */
package com.garridor.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garridor.android.FundDetailActivity;
import com.garridor.android.LoginActivity;
import com.garridor.android.P2PDetailActivity;
import com.garridor.android.R;
import com.garridor.android.fragment.ProductFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Favourites from a list row and from a detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductFavouritesTest extends ProductTestBase {

    /**
     * True only when one stored favourite matches uid, sid and category together; the same sid
     * under another category does not count.
     */
    boolean serverHasFavourite(long uid, long sid, int category) {
        for (JsonObject c : serverItems("collection")) {
            if (c.get("uid").getAsLong() == uid && c.get("sid").getAsLong() == sid && c.get("category").getAsInt() == category) {
                return true;
            }
        }
        return false;
    }

    static TextView collectButton(ListView list, int row) {
        return (TextView) row(list, row).findViewById(R.id.product_item_collection_button);
    }

    @Test
    public void listRowFavouriteAsksForLoginThenStoresAndTheButtonFollows() {
        ProductFragment product = openProductTab();
        ListView monetary = ProductListsTest.list(page(product, 1));
        assertEquals("Tianhong Yuebao", texts(row(monetary, 1)).split(" \\| ")[0]);
        collectButton(monetary, 1).performClick();
        // Signed out, the click starts LoginActivity instead of storing anything, so the next
        // started activity is what gets checked.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        signIn();
        // After signIn() the same button on the same row sends the request; settle() must run
        // before the server list is read.
        collectButton(monetary, 1).performClick();
        settle();
        assertTrue(serverHasFavourite(1, 83, 0));
        assertEquals(main.getString(R.string.collection_add_success), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.product_collection_yes), collectButton(monetary, 1).getText().toString());

        // A second click on a collected row removes the favourite, and the button goes back to the
        // plain label.
        collectButton(monetary, 1).performClick();
        settle();
        assertTrue(!serverHasFavourite(1, 83, 0));
        assertEquals(main.getString(R.string.product_collection), collectButton(monetary, 1).getText().toString());
    }

    @Test
    public void overTheFavouritesLimitShowsItsText() {
        signIn();
        for (int i = 0; i < 19; i++) { // Alice keeps one already: 20 in all
            // deepCopy leaves the existing favourite unchanged; each copy gets its own sid, 70000
            // to 70018, so no two copies repeat.
            JsonObject c = serverItems("collection").get(0).deepCopy();
            c.addProperty("sid", 70000 + i);
            serverList("collection").add(c);
        }
        // Seeding happens before the tab opens, so the first row's click is made with the full
        // list already on the server.
        ProductFragment product = openProductTab();
        collectButton(ProductListsTest.list(page(product, 0)), 0).performClick();
        settle();
        assertEquals(main.getString(R.string.collection_list_over_limit_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailTitleButtonFavouritesAndUnfavourites() {
        signIn();
        ProductFragment product = openProductTab();
        clickRow(ProductListsTest.list(page(product, 1)), 1); // Tianhong Yuebao
        FundDetailActivity detail = follow(main, FundDetailActivity.class);
        // The star is the right button inside the fund detail's title bar; clicking it twice
        // stores and then removes sid 83 in category 0, with a different toast for each step.
        View star = detail.findViewById(R.id.title_fund_detail).findViewById(R.id.right_btn);
        star.performClick();
        settle();
        assertTrue(serverHasFavourite(1, 83, 0));
        assertEquals(detail.getString(R.string.text_add_collection_success), ShadowToast.getTextOfLatestToast());
        star.performClick();
        settle();
        assertTrue(!serverHasFavourite(1, 83, 0));
        assertEquals(detail.getString(R.string.text_cancel_collection_success), ShadowToast.getTextOfLatestToast());

        clickRow(ProductListsTest.list(page(product, 4)), 0); // Car pledge 7 days
        P2PDetailActivity p2p = follow(main, P2PDetailActivity.class);
        // The p2p detail keeps its star under tab_title instead, and it must be visible before the
        // click; its favourite is stored with category 2.
        star = p2p.findViewById(R.id.tab_title).findViewById(R.id.right_btn);
        assertEquals(View.VISIBLE, star.getVisibility());
        star.performClick();
        settle();
        assertTrue(serverHasFavourite(1, 303, 2));
        assertEquals(p2p.getString(R.string.success_add_collection), ShadowToast.getTextOfLatestToast());
        star.performClick();
        settle();
        assertTrue(!serverHasFavourite(1, 303, 2));
    }
}
