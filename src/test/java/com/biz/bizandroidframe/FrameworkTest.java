/*
 * Exercises the request framework and helper classes against the server that AppTestBase starts.
 * UserModel calls are made synchronous with toBlocking().first(), so each assertion sees the
 * server's answer, and status 101 marks success throughout. The remaining tests are pure checks:
 * how Request builds URLs and bodies, FkeyEncode outputs and round trips, JsonUtil's mapping of
 * the server's field names, image URL building, preference storage and phone masking.
 */
package com.biz.bizandroidframe;

import android.view.ViewGroup;

import com.biz.bizandroidframe.http.Request;
import com.biz.bizandroidframe.http.RestMethodEnum;
import com.biz.bizandroidframe.until.JsonUtil;
import com.biz.bizandroidframe.until.encode.FkeyEncode;
import com.drataza.rta.AppTestBase;
import com.drataza.rta.entity.BaseEntity;
import com.drataza.rta.entity.BusLineQueryResultEntity;
import com.drataza.rta.entity.UpLoadEntity;
import com.drataza.rta.entity.UserLoginEntity;
import com.drataza.rta.model.UserModel;
import com.drataza.rta.until.DateBaseSave;
import com.drataza.rta.until.LoadImageUtil;
import com.drataza.rta.until.TextUntil;
import com.drataza.rta.view.CustomDraweeView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class FrameworkTest extends AppTestBase {
    /**
     * Request puts this prefix before relative endpoint names, so expected URLs are built from it;
     * its port is the one AppTestBase starts the server on.
     */
    static final String BASE = "http://localhost:18686/api/";

    @Test
    public void encryptedRequestsRoundTripThroughTheStandIn() {
        // Before registration the existence check answers 101 and after it 301, which shows the
        // server kept the user between calls.
        assertEquals(101, UserModel.IsExitUserInfo("13800000001").toBlocking().first().getStatus());
        register("13800000001", "secret1");
        assertEquals(301, UserModel.IsExitUserInfo("13800000001").toBlocking().first().getStatus());
        UserLoginEntity user = UserModel.UserLogin("13800000001", "secret1").toBlocking().first();
        assertEquals(101, user.getStatus());
        assertEquals("13800000001", user.getTel());
    }

    @Test
    public void dispatcherUploadStoresAndServesTheImage() throws Exception {
        String id = register("13800000002", "secret2");
        byte[] image = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 62, 63, (byte) 0xfb};
        // The eight bytes travel Base64-encoded and must come back byte for byte from the URL the
        // answer names.
        UpLoadEntity answer = UserModel.updateImage(id, Base64.getEncoder().encodeToString(image)).toBlocking().first();
        assertEquals(101, answer.getStatus());
        // getImgurl is relative, so it is joined to the server root, not to the api/ prefix.
        InputStream in = new URL("http://localhost:18686/" + answer.getImgurl()).openStream();
        byte[] served = new byte[64];
        int n = in.read(served);
        assertArrayEquals(image, Arrays.copyOf(served, n));
    }

    @Test
    public void wrongInputGetsAnotherStatusAndAMessage() {
        String id = register("13800000003", "secret3");
        // A wrong password, a malformed code and an unknown id (a "9" put before the real one)
        // must each give a non-101 status with a non-empty message.
        UserLoginEntity login = UserModel.UserLogin("13800000003", "wrong").toBlocking().first();
        assertNotEquals(101, login.getStatus());
        assertTrue(login.getResultdes().length() > 0);
        for (BaseEntity answer : new BaseEntity[]{UserModel.CheckVercode("13800000003", "000000x").toBlocking().first(),
                UserModel.UpdateUserInfo("9" + id, "username", "x").toBlocking().first()}) {
            assertNotEquals(101, answer.getStatus());
            assertTrue(answer.getResultdes().length() > 0);
        }
        // Adding a user whose phone never passed CheckVercode is refused, and so is a login with
        // an unregistered number.
        assertNotEquals(101, UserModel.AddUserInfo("13800000004", "pwd").toBlocking().first().getStatus());
        assertNotEquals(101, UserModel.UserLogin("13800000009", "secret3").toBlocking().first().getStatus());
    }

    @Test
    public void aFailedAnswerIsAnError() {
        try {
            Request.<BaseEntity>builder().setUrl("NoSuchRequest").setToJsonType(BaseEntity.class).requestPI().toBlocking().first();
            // fail() throws an AssertionError, which is not a RuntimeException, so it escapes the
            // catch below and fails the test if no error was raised.
            fail();
        } catch (RuntimeException expected) {
            // An unknown endpoint is answered with 404, and the framework turns that answer into
            // an error whose message holds the code.
            assertTrue(expected.getMessage().contains("404"));
        }
    }

    @Test
    public void requestUrlsAndBodies() {
        Request<Object> get = Request.builder().setUrl("GetThing").setMethod(RestMethodEnum.GET).addBody("a", 1);
        // GET puts body pairs in the query string; when the URL already has a query, they follow
        // "&" instead of "?".
        assertEquals(BASE + "GetThing?a=1", get.getUrl());
        Request<Object> query = Request.builder().setUrl("http://host/x?y=2").setMethod(RestMethodEnum.GET).addBody("a", 1);
        assertEquals("http://host/x?y=2&a=1", query.getUrl());
        // Adding "a" again replaces its value instead of repeating the key, and the value is
        // percent-encoded as UTF-8, with "&" and "=" escaped so they cannot start a new pair.
        get.addBody("a", "1 路&b=2");
        assertEquals(BASE + "GetThing?a=1%20%E8%B7%AF%26b%3D2", get.getUrl());
        // A POST URL gets no query; pairs with a null value are dropped, so the JSON body holds
        // only "a".
        Request<Object> post = Request.builder().setUrl("PostThing").addBody("a", 1).addBody("b", null);
        assertEquals(BASE + "PostThing", post.getUrl());
        assertEquals("{\"a\":1}", post.getBodyObj());
        // Setting "a" to null removes it, and with no pairs left the body is null, not "{}"; a
        // lone string argument then becomes a raw body.
        post.addBody("a", null);
        assertNull(post.getBodyObj());
        assertEquals("raw", post.addBody("raw").getBodyObj());
        // A string resource id resolves to its text as the endpoint name, and DISPATCHER, like
        // POST, adds no query.
        Request<Object> stream = Request.builder().setUrl(com.drataza.rta.R.string.UpdateUserHeadPhoto)
                .setMethod(RestMethodEnum.DISPATCHER).addBody("a", 1);
        assertEquals(BASE + "UpdateUserHeadPhoto", stream.getUrl());
    }

    @Test
    public void fkeyEncodeShiftsByPositionAndRoundTrips() {
        FkeyEncode fkey = new FkeyEncode();
        // Exact outputs are pinned, and the encoded form is percent-escaped, as "%2F%3A" shows;
        // empty input yields null rather than an empty string.
        assertEquals("a7S6", fkey.encode("abc8"));
        assertEquals("%2F%3A", fkey.encode("/0"));
        assertNull(fkey.encode(""));
        StringBuilder longText = new StringBuilder("{\"名\":\"公交 1路\",\"pwd\":\"a/b:c\"}");
        // Appending the builder to itself doubles it, so five rounds give 32 copies: long input
        // mixing multibyte characters, slashes and colons.
        for (int i = 0; i < 5; i++) {
            longText.append(longText);
        }
        assertEquals(longText.toString(), fkey.decode(fkey.encode(longText.toString())));
    }

    @Test
    public void jsonUtilReadsTheServersFieldNames() {
        // The JSON uses the server's capitalized names such as DataList and Distaince; the entity
        // must map them when reading and again when writing, as the re-serialized Distaince shows.
        BusLineQueryResultEntity e = JsonUtil.jsonToObject(
                "{\"status\":101,\"DataList\":[{\"BusLine\":\"1路\",\"OverplusCount\":3,\"Distaince\":\"12\"}]}",
                BusLineQueryResultEntity.class);
        assertEquals(101, e.getStatus());
        assertEquals("1路", e.getDataList().get(0).getBusLine());
        assertEquals(3, e.getDataList().get(0).getOverplusCount());
        JsonObject back = com.google.gson.JsonParser.parseString(JsonUtil.toJson(e)).getAsJsonObject();
        assertEquals("12", back.getAsJsonArray("DataList").get(0).getAsJsonObject().get("Distaince").getAsString());
    }

    @Test
    public void imageUrlsStorageAndPhoneMask() throws Exception {
        assertEquals("asset://com.drataza.rta/a.png", LoadImageUtil.Builder().loadAssets("a.png").getImageLoadUrl());
        assertEquals("res://com.drataza.rta/7", LoadImageUtil.Builder().load(7).getImageLoadUrl());
        assertEquals("http://h/x.png", LoadImageUtil.Builder().load("http://h/x.png").getImageLoadUrl());
        assertEquals("http://h/x.png", LoadImageUtil.Builder().load("h/x.png").getImageLoadUrl());
        assertEquals("content://media/external/images/media/12",
                LoadImageUtil.Builder().load(android.net.Uri.parse("content://media/external/images/media/12")).getImageLoadUrl());
        CustomDraweeView view = new CustomDraweeView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(300, 600));
        // Only the height reaches the URL: layout params of 300 by 600 give
        // "?imageView2/0/h/600/q/80", and the width 300 does not appear.
        LoadImageUtil.Builder().load("http://h/x.png").displayImage(view);
        assertEquals("http://h/x.png?imageView2/0/h/600/q/80", imageUri(view));

        DateBaseSave.saveStrInfo("k", "v", RuntimeEnvironment.getApplication());
        assertEquals("v", DateBaseSave.getStrInfo("k", RuntimeEnvironment.getApplication()));
        assertNull(DateBaseSave.getStrInfo("missing", RuntimeEnvironment.getApplication()));
        assertEquals(5, DateBaseSave.getIntInfo("missing", RuntimeEnvironment.getApplication(), 5));

        // An 11-digit number has its four middle digits masked, while the 10-digit one comes back
        // unchanged.
        assertEquals("138****5678", TextUntil.getNumber("13812345678"));
        assertEquals("1381234567", TextUntil.getNumber("1381234567"));
    }
}
