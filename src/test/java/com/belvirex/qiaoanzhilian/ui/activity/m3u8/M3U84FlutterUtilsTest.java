/*
 * Encrypts a short byte string with AES/CBC, using the key the cloud player uses, and writes it as
 * a segment file. It then writes a local m3u8 index that names the segment by its file URI.
 * createM3U8File4Flutter is given the same uid and password. It runs asynchronously and reports an
 * output path through its callback. The test passes when the file at that path holds exactly the
 * original bytes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.m3u8;

import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** A cloud recording the Flutter pages download is decrypted with the same key the cloud player uses. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class M3U84FlutterUtilsTest {
    @Rule
    public TemporaryFolder cloud = new TemporaryFolder();

    @Test
    public void anEncryptedSegmentIsDecryptedWithTheCloudPlayersKey() throws Exception {
        byte[] plain = "a transport stream segment".getBytes(StandardCharsets.UTF_8);
        // The key M3U8Utils (the cloud player) decrypts with: md5(uid&pwd&Belvirex&token), its first 16 characters the iv.
        String key = new DecryptInputStream().md5("AAAA111A000001&pw000001&Belvirex&1700000000");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The UTF-8 bytes of the key string are the AES key. Its first 16 characters give the
        // 16-byte IV that CBC needs.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
        // The segment's file name carries the same number that ends the key string.
        File segment = cloud.newFile("seg-1700000000_enc.ts");
        Files.write(segment.toPath(), cipher.doFinal(plain));
        File index = cloud.newFile("index.m3u8");
        // The index lists one segment with a 5-second duration and ends with ENDLIST, so the
        // playlist is complete.
        Files.write(index.toPath(), ("#EXTM3U\n#EXTINF:5,\n" + segment.toURI() + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        String[] mp4 = {null};

        // Two arguments are passed as null. Of the three values the callback receives, only the
        // first is kept, as the output path.
        M3U84FlutterUtils.INSTANCE.createM3U8File4Flutter("AAAA111A000001", "pw000001", index.toURI().toString(), null, null,
                (ball, gun1, gun2) -> {
                    mp4[0] = ball;
                    return null;
                });

        assertTrue(waitFor(() -> mp4[0] != null));
        assertArrayEquals(plain, Files.readAllBytes(new File(mp4[0]).toPath()));
    }
}
