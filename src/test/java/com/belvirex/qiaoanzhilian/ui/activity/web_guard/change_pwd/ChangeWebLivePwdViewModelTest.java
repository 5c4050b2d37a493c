/*
 * Drives ChangeWebLivePwdViewModel through six refused passwords, counting onPasswordInvalid apart
 * from every other callback, and expects six refusals and nothing else.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Web guard: a password outside 6-16 letters or digits is refused before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class ChangeWebLivePwdViewModelTest {

    private int invalid;
    /**
     * Counts any of onSending, onChanged or onFailed, each of which would mean a password got past
     * the check.
     */
    private int sent;

    @Test
    public void passwordOutsideTheRuleIsNotSent() {
        ChangeWebLivePwdViewModel viewModel = new ChangeWebLivePwdViewModel("DEV-0001", new ChangeWebLivePwdViewModel.Listener() {
            @Override
            public void onPasswordInvalid() {
                invalid++;
            }

            @Override
            public void onSending() {
                sent++;
            }

            @Override
            public void onChanged() {
                sent++;
            }

            @Override
            public void onFailed(String errorCode) {
                sent++;
            }
        });
        // Each case breaks the rule once: null, empty, 5 characters, 17 characters, a space, a
        // hyphen.
        for (String pwd : new String[]{null, "", "abc12", "abcdefgh12345678X", "abc 1234", "pass-word1"}) {
            viewModel.password.set(pwd);
            viewModel.onConfirmClick();
        }
        assertEquals(6, invalid);
        assertEquals(0, sent);
    }
}
