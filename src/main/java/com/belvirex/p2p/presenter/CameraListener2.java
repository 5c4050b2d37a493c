/*
 * Single-method callback that a snapshot producer calls with the written file's path and File.
 */
package com.belvirex.p2p.presenter;

import java.io.File;

/**
 * Implemented by the players: told when a snapshot of a camera channel has been written.
 * The three flags are handed back as the snapshot request gave them.
 */
public interface CameraListener2 {

    void onSnapshotComplete(String snapshotPath, boolean isMove, File file, boolean flag1, boolean flag2,
                            boolean flag3);
}
