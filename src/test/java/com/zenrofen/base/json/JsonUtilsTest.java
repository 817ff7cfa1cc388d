/*
 * Checks that JsonUtils, given a Gson codec, fills a plain class's fields from JSON and writes a
 * null field back out as an explicit null rather than dropping it.
 */
package com.zenrofen.base.json;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonUtilsTest {

    /**
     * The fields have no setters or accessors, so the codec must read and write them directly.
     */
    public static class Shop {
        String name;
        int status;
    }

    @Test
    public void parsesAndWritesThroughTheGsonCodec() throws Exception {
        JsonUtils.setConverter(new GsonJsonCodec());
        Shop shop = JsonUtils.parse("{\"name\":\"Noodles\",\"status\":3}", Shop.class);
        assertEquals("Noodles", shop.name);
        assertEquals(3, shop.status);
        shop.name = null;
        assertEquals("{\"name\":null,\"status\":3}", JsonUtils.toJson(shop));
    }
}
