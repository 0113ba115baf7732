package com.welrano;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.ideaworks3d.marmalade.ShadowMybfglib;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmazonTest
{
    private mybfglib activity;

    @Before
    public void launch()
    {
        activity = Robolectric.buildActivity(mybfglib.class).setup().get();
        // Clearing after setup keeps anything recorded during launch out of the lists that the
        // tests compare.
        ShadowMybfglib.calls.clear();
    }

    /** What reached the game once the store has answered on the main thread. */
    private List<String> answered()
    {
        shadowOf(Looper.getMainLooper()).idle();
        // The record is copied before it is cleared, so the returned list keeps this round's calls
        // and the next round starts empty.
        List<String> calls = Arrays.asList(ShadowMybfglib.calls.toArray(new String[0]));
        ShadowMybfglib.calls.clear();
        return calls;
    }

    @Test
    public void purchaseFailsUnpaidAndSucceedsOnceBought()
    {
        activity.AmazonInitiatePurchaseRequest("com.welrano.unpaid");
        assertEquals(Arrays.asList("SetPurchaseState(1)"), answered());

        PurchasingManager.markOwned("com.welrano.bought");
        activity.AmazonInitiatePurchaseRequest("com.welrano.bought");
        assertEquals(Arrays.asList("SetPurchaseState(2)"), answered());
    }

    @Test
    public void restoreSucceedsOnlyWithTheUnlockReceipt()
    {
        activity.AmazonInitiatePurchaseUpdatesRequest("com.welrano.unlock");
        // The updates request also sets the unlock name that MyObserver compares each receipt
        // with.
        assertEquals("com.welrano.unlock", mybfglib.GetUnlockName());
        assertEquals(Arrays.asList("SetPurchaseState(3)"), answered());

        // A receipt for another SKU is not enough: the state stays 3 until the unlock itself is
        // owned.
        PurchasingManager.markOwned("com.welrano.otherunlock");
        activity.AmazonInitiatePurchaseUpdatesRequest("com.welrano.unlock");
        assertEquals(Arrays.asList("SetPurchaseState(3)"), answered());

        PurchasingManager.markOwned("com.welrano.unlock");
        activity.AmazonInitiatePurchaseUpdatesRequest("com.welrano.unlock");
        assertEquals(Arrays.asList("SetPurchaseState(4)"), answered());
    }
}
