/*
 * Robolectric tests of FileManager and StringUtils. The first test runs save, load and clear
 * cycles for the logged-in user (saved by TestServer.login), for a PaperBean stored under a key,
 * and for a raw byte file. The second pins exact string rules: lenient number parsing, phone
 * masking, time and Chinese numeral formatting, picture URLs, addresses, and query parameters
 * built from the saved user.
 */
package com.lanvedex.client.core.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.TestServer;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private final Context context = UniApplication.getInstance();

    @Test
    public void fileManagerKeepsObjectsAndFiles() throws Exception {
        // Starts with no user saved, and a missing object loads as null rather than throwing.
        assertNull(FileManager.loadData(context, UserBean.class));
        TestServer.login("42");
        assertEquals("42", FileManager.loadData(context, UserBean.class).getUserId());
        FileManager.clearData(context, UserBean.class);
        assertNull(FileManager.loadData(context, UserBean.class));

        PaperBean paper = new PaperBean();
        paper.add(new ReplyBean("101", "6"));
        FileManager.saveData(context, paper, "7");
        // The PaperBean saved under key "7" is not found under key "8", so the key keeps separate
        // stored copies of the same class.
        assertEquals(1, FileManager.loadData(context, PaperBean.class, "7").getList().size());
        assertNull(FileManager.loadData(context, PaperBean.class, "8"));

        byte[] bytes = "hello".getBytes();
        // An empty file name makes saveFile report false. The next call's result is not checked;
        // reading the bytes back proves it.
        assertFalse(FileManager.saveFile(context, "", new ByteArrayInputStream(bytes)));
        FileManager.saveFile(context, "f.bin", new ByteArrayInputStream(bytes));
        InputStream in = FileManager.loadFile(context, "f.bin");
        assertArrayEquals(bytes, in.readAllBytes());
        in.close();
    }

    @Test
    public void stringRules() {
        // Text that is not a number, including the literal "null", parses as 0 instead of
        // throwing; null also gives 0 for doubles.
        assertEquals(0, StringUtils.parseInt("abc"));
        assertEquals(0, StringUtils.parseInt("null"));
        assertEquals(12, StringUtils.parseInt("12"));
        assertEquals(0, StringUtils.parseDouble(null), 0);
        // The middle four of eleven digits are masked, and an empty number still yields four
        // asterisks.
        assertEquals("138****5678", StringUtils.makePwdForPhone("13812345678"));
        assertEquals("****", StringUtils.makePwdForPhone(""));
        // 125 seconds gives 2'05'': minutes, then the seconds shown as two digits.
        assertEquals("2'05''", StringUtils.makeLordsTime(125));
        assertEquals("一百零五", StringUtils.toChinese("105"));
        // A backslash path has its drive removed and its separators turned into slashes under the
        // default host. A full http URL passes through unchanged, and null gives an empty string.
        assertEquals(ApiUrl.getDefaultHost() + "/img/a.png", StringUtils.makePicUrl("C:\\img\\a.png"));
        assertEquals("http://x/a.png", StringUtils.makePicUrl("http://x/a.png"));
        assertEquals("", StringUtils.makePicUrl(null));

        AMapLocation location = new AMapLocation("gps");
        location.setProvince("北京市");
        location.setCity("北京市");
        location.setDistrict("朝阳区");
        // Province and city are equal here, and the result names 北京市 only once before the
        // district.
        assertEquals("北京市朝阳区", StringUtils.getAddress(location));

        TestServer.login("42");
        // uid=42 comes from the user saved just before. If the URL already has a query, the
        // parameters are joined with & instead of ?.
        assertEquals("http://h/p?uid=42&exam_id=3&type=android&version=100", StringUtils.makeURLParams("http://h/p"));
        assertEquals("http://h/p?a=1&uid=42&exam_id=3&type=android&version=100", StringUtils.makeURLParams("http://h/p?a=1"));
    }
}
