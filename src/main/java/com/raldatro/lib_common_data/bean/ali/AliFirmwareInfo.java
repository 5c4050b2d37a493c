package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Progress of an Aliyun firmware upgrade, handed to the settings screen on each poll; no caller
 * reads its fields yet.
 */
public class AliFirmwareInfo implements Serializable {
}
