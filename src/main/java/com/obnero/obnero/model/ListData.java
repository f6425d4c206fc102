package com.obnero.obnero.model;

/**
 * One article of a wish-list reply, the element type of WishListArrays' articles list. No code
 * reads its fields through this class (the screens parse the reply with JSONObject), so it
 * declares none; Gson skips JSON names it has no field for.
 */
public class ListData {
}
