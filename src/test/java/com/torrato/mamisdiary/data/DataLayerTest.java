/*
 * Tests the data layer below the screens by calling MemberModel directly and catching what it
 * passes to its callback. Reply records the success value or the failure, and await waits until
 * one of them is set. One test points the API host at a port with nothing listening and checks the
 * failure code and message. Another registers a member, clears the in-memory preferences cache to
 * act like a restart, and checks that the login state and key are read back from disk.
 */
package com.torrato.mamisdiary.data;

import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DataLayerTest extends AppTest {

    /** What a model call handed its callback. */
    static class Reply implements BaseModel.BaseModelIB {
        /**
         * Set by successful; a null value here together with a null failed means the call has not
         * answered yet.
         */
        Object datas;
        ResultsModel failed;

        @Override
        public void StartOp() {
        }

        @Override
        public void successful(Object resultObj) {
            datas = resultObj;
        }

        @Override
        public void failed(ResultsModel resultsModel) {
            failed = resultsModel;
        }

        Reply await() throws Exception {
            // Returns once either callback has fired, so a test can read whichever field was
            // filled.
            waitFor(() -> datas != null || failed != null);
            return this;
        }
    }

    private static String phone() {
        // The random part ranges from 10000000 to 99999998, so each number has 11 digits, and
        // repeated runs rarely reuse an account.
        return "139" + (10000000 + new Random().nextInt(89999999));
    }

    @Test
    public void transportFailureReachesFailedWithMinus999() throws Exception {
        int closedPort;
        // Binding port 0 lets the system pick a free port, and closing the socket leaves that port
        // with nothing listening, so the request below is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        String pre = BaseModel.API_HOST_PRE;
        BaseModel.API_HOST_PRE = "http://127.0.0.1:" + closedPort + "/mobile";
        try {
            Reply r = new Reply();
            new MemberModel().Login(phone(), "secret", "", "", r);
            r.await();
            assertEquals(-999, r.failed.getState());
            assertEquals("网络超时", r.failed.getErrorMsg());
        } finally {
            // The host is restored even when an assertion fails, so later tests reach the normal
            // server.
            BaseModel.API_HOST_PRE = pre;
        }
    }

    @Test
    public void currentMemberSurvivesRestart() throws Exception {
        String phone = phone();
        Reply sent = new Reply();
        new MemberModel().registidentifycode(phone, sent);
        Reply registered = new Reply();
        // The verification code the first call returned is the one the registration must send.
        new MemberModel().register(phone, "pw123", "pw123", (String) sent.await().datas, "", registered);
        String key = ((MemberModel) registered.await().datas).key;

        // a restart keeps only what is on disk: drop the preferences the process holds in memory
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);

        assertTrue(DatasStore.isLogin());
        assertEquals(key, DatasStore.getCurMember().key);
        Reply info = new Reply();
        // Fetching the member's info with the reloaded key checks that the key still works on the
        // server, not just that it was kept.
        new MemberModel().member_info(DatasStore.getCurMember().key, info);
        assertEquals(phone, ((MemberModel) info.await().datas).member_name);
    }
}
