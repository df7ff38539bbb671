/*
 * Unit tests of the helper libraries used outside the screens. They cover InitializedLazy and
 * Tuples; ProxySupport's proxy creation, handler unwrapping, method resolution and build-type
 * variant matching; BillingDispatch forwarding query results to a billing listener; and AesCipher
 * encryption and decryption. The nested Greeter, Target and RecordingListener are fixtures for the
 * proxy and dispatch tests.
 */
package com.dramenex.android.app.idiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.dict.AesCipher;
import billing.dispatch.BillingDispatch;
import reflect.proxy.ProxySupport;
import util.lazy.InitializedLazy;
import util.lazy.Pair;
import util.lazy.Tuples;

import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.info.ProductInfo;
import com.tjhello.lib.billing.base.info.PurchaseHistoryInfo;
import com.tjhello.lib.billing.base.info.PurchaseInfo;
import com.tjhello.lib.billing.base.listener.BillingEasyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.crypto.BadPaddingException;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * greet declares IOException, so a proxy over this interface can throw it as it is instead of
     * wrapping it.
     */
    public interface Greeter {
        String greet(String name) throws IOException;
    }

    public static class Target implements Greeter {
        @Override
        public String greet(String name) throws IOException {
            // A null name is the case the proxy test uses to check that the target's exception
            // reaches the caller.
            if (name == null) {
                throw new IOException("no name");
            }
            return "hello " + name;
        }
    }

    /** Records each call as its method name followed by the arguments. */
    private static class RecordingListener implements BillingEasyListener {
        /**
         * Each entry is an Arrays.asList, so the test can compare the whole record by equals
         * against nested expected lists.
         */
        final List<List<Object>> calls = new ArrayList<>();

        private void record(Object... args) {
            calls.add(Arrays.asList(args));
        }

        @Override
        public void onConnection(BillingEasyResult result) {
            record("onConnection", result);
        }

        @Override
        public void onDisconnected() {
            record("onDisconnected");
        }

        @Override
        public void onQueryOrder(BillingEasyResult result, String type, List<PurchaseInfo> list) {
            record("onQueryOrder", result, type, list);
        }

        @Override
        public void onQueryOrderHistory(BillingEasyResult result, String type, List<PurchaseHistoryInfo> list) {
            record("onQueryOrderHistory", result, type, list);
        }

        @Override
        public void onQueryProduct(BillingEasyResult result, List<ProductInfo> list) {
            record("onQueryProduct", result, list);
        }

        @Override
        public void onPurchases(BillingEasyResult result, List<PurchaseInfo> purchases) {
            record("onPurchases", result, purchases);
        }
    }

    @Test
    public void lazyValuesAndPairs() {
        // A value handed in at construction is already initialized, and toString shows the value's
        // own text.
        InitializedLazy lazy = new InitializedLazy(42);
        assertEquals(42, lazy.getValue());
        assertEquals("42", lazy.toString());
        assertTrue(lazy.isInitialized());

        // A null value still counts as initialized and prints as the text null.
        InitializedLazy empty = new InitializedLazy(null);
        assertNull(empty.getValue());
        assertEquals("null", empty.toString());
        assertTrue(empty.isInitialized());

        // Tuples.of keeps its arguments in order; 1 is boxed to an Integer, which equals the
        // expected 1.
        Pair pair = Tuples.of("a", 1);
        assertEquals("a", pair.getFirst());
        assertEquals(1, pair.getSecond());
    }

    @Test
    public void proxyDelegatesUnwrapsAndHandlesNull() throws Exception {
        Target target = new Target();
        // The handler forwards calls to target; unwrapTarget gives back that same instance, and
        // createProxy with a null handler returns null.
        InvocationHandler handler = ProxySupport.wrapInHandler(target);
        Greeter proxy = (Greeter) ProxySupport.createProxy(Greeter.class, handler);

        assertEquals("hello world", proxy.greet("world"));
        // The target's IOException reaches the caller with its own message, not inside a
        // reflection wrapper.
        IOException e = assertThrows(IOException.class, () -> proxy.greet(null));
        assertEquals("no name", e.getMessage());
        assertSame(target, ProxySupport.unwrapTarget(handler));
        assertNull(ProxySupport.createProxy(Greeter.class, null));
    }

    @Test
    public void resolveMethodThroughClassLoader() throws Exception {
        Method method = Target.class.getMethod("greet", String.class);
        // Resolving through the target's own loader yields an equal Method that still invokes
        // normally.
        Method resolved = ProxySupport.resolveMethod(method, Target.class.getClassLoader());
        assertEquals(method, resolved);
        assertEquals("hello you", resolved.invoke(new Target(), "you"));
    }

    @Test
    public void devVariantMatchesOnlyOnDebugBuilds() {
        // The plain entry matches on every build type; the entry with the :dev suffix matches its
        // bare name only on userdebug and eng builds.
        List<String> values = Arrays.asList("plain", "feature:dev");

        // ShadowBuild sets Build.TYPE for the rest of this test.
        ShadowBuild.setType("userdebug");
        assertTrue(ProxySupport.containsWithDevVariant(values, "plain"));
        assertTrue(ProxySupport.containsWithDevVariant(values, "feature"));
        assertFalse(ProxySupport.containsWithDevVariant(values, "other"));

        ShadowBuild.setType("eng");
        assertTrue(ProxySupport.containsWithDevVariant(values, "feature"));

        ShadowBuild.setType("user");
        assertTrue(ProxySupport.containsWithDevVariant(values, "plain"));
        assertFalse(ProxySupport.containsWithDevVariant(values, "feature"));
    }

    @Test
    public void billingDispatchForwardsQueries() {
        RecordingListener listener = new RecordingListener();
        BillingEasyResult ok = new BillingEasyResult(true, 0, "OK");
        List<PurchaseInfo> orders = Collections.singletonList(
                new PurchaseInfo(Collections.emptyList(), "token", "order-1", true));
        List<PurchaseHistoryInfo> history = Collections.singletonList(
                new PurchaseHistoryInfo(Collections.emptyList()));
        List<ProductInfo> products = Collections.singletonList(new ProductInfo("vip", "$1"));

        // Each dispatch call reaches the matching listener method, in order. The product dispatch
        // takes a type, but onQueryProduct has no type parameter, so the recorded call holds only
        // the result and the list.
        BillingDispatch.dispatchQueryOrder(listener, ok, "inapp", orders);
        BillingDispatch.dispatchQueryOrderHistory(listener, ok, "subs", history);
        BillingDispatch.dispatchQueryProduct(listener, ok, "inapp", products);

        assertEquals(Arrays.asList(
                Arrays.asList("onQueryOrder", ok, "inapp", orders),
                Arrays.asList("onQueryOrderHistory", ok, "subs", history),
                Arrays.asList("onQueryProduct", ok, products)), listener.calls);
    }

    @Test
    public void aesRoundTrip() throws Exception {
        String word = "画蛇添足";
        // The cipher text differs from the word, and decrypt, which takes no key argument, returns
        // the word.
        String encrypted = new AesCipher("REPLACE_WITH_KEY").encrypt(word);
        assertNotEquals(word, encrypted);
        assertEquals(word, AesCipher.decrypt(encrypted));
    }

    @Test
    public void aesWrongKeyFailsToDecrypt() throws Exception {
        // Encrypting under a key other than the one that round-trips above makes decrypt fail its
        // padding check.
        String encrypted = new AesCipher("0123456789abcdef").encrypt("画蛇添足");
        assertThrows(BadPaddingException.class, () -> AesCipher.decrypt(encrypted));
    }
}
