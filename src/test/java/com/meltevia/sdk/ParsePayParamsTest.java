/*
 * Checks how ParsePayParams.parse fills its beans from the order and role JSON strings. A key that
 * is present is copied in, and a key that is absent reads back as "<field> is null", with count as
 * -1. When either JSON string cannot be parsed, the bean comes back with no field set at all.
 */
package com.meltevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParsePayParamsTest {

	@Test
	public void missingKeysKeepPlaceholders() {
		// orderId comes from the first JSON and roleLevel from the second. roleLevel is a JSON
		// number here, yet it is expected back as the string "12".
		PayParams pay = ParsePayParams.parse("{\"orderId\":\"7\"}", "{\"roleLevel\":12}");
		assertEquals("7", pay.getOrderId());
		assertEquals("12", pay.getRoleLevel());
		assertEquals("money is null", pay.getMoney());
		assertEquals("rExInfo is null", pay.getrExInfo());
		assertEquals(-1, pay.getCount());

		SubmitExtraDataParams role = ParsePayParams.parse(2, "{\"serverName\":\"east\"}");
		assertEquals(2, role.getCode());
		assertEquals("east", role.getServerName());
		assertEquals("createTime is null", role.getCreateTime());
	}

	@Test
	public void badJsonLeavesEveryFieldUnset() {
		// Only the second argument is malformed, yet orderId from the valid first one is null too,
		// so one bad input leaves the whole bean unset.
		PayParams pay = ParsePayParams.parse("{\"orderId\":\"7\"}", "not json");
		assertNull(pay.getOrderId());
		SubmitExtraDataParams role = ParsePayParams.parse(1, "{");
		// The code argument 1 is not kept either: a parse failure gives 0, not the code that was
		// passed in.
		assertEquals(0, role.getCode());
		assertNull(role.getRoleId());
	}
}
