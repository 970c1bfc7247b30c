package com.bravezo.shoufangbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravezo.shoufangbao.greendao.data.Custom;

import java.util.function.BooleanSupplier;

/** Waiting for the customer screens' background work, and the seeded customer (cid 1, broker1's). */
class CustomersTestSupport {

	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	static Custom customer(int cid) {
		Custom c = new Custom();
		c.setCid(cid);
		c.setUid(1);
		c.setName("王先生");
		c.setTelphone("13900000001");
		c.setCtime(1419984000L);
		c.setCityid(1);
		c.setGender(0);
		c.setStatus(1);
		c.setWill(0);
		c.setFocus(0);
		c.setSource(0);
		c.setType(0);
		c.setLayout(3);
		c.setPrice(2);
		c.setSize(2);
		c.setIdentity(0);
		return c;
	}
}
