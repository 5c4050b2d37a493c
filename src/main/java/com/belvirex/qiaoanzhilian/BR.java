/*
 * Contains only int constants, with no state or behaviour. Data binding uses these ids to address
 * a property by name, for example when a bindable property is reported as changed or a layout
 * variable is set. Names are ordered by character code, so digits sort before uppercase, uppercase
 * before "_", and "_" before lowercase. A shorter name sorts before any longer name that begins
 * with it.
 */
package com.belvirex.qiaoanzhilian;

/**
 * Integer ids for the names that data binding expressions can refer to. The names are listed in
 * sorted order and numbered from 0 without gaps. Adding or removing a name shifts the value of
 * every name after it, so code should refer to these fields rather than copy their numbers.
 */
public class BR {
  /**
   * Id 0 stands for every bindable property at once, not for a single named one.
   */
  public static final int _all = 0;

  /**
   * Named ids start at 1 because 0 is reserved for _all.
   */
  public static final int ballFullScreen = 1;

  public static final int ballOverexposure = 2;

  public static final int bottomListBean = 3;

  public static final int chargingStatus = 4;

  public static final int clickPreset = 5;

  public static final int dateBean = 6;

  public static final int enableDelete = 7;

  public static final int enableFlash = 8;

  public static final int enableShot = 9;

  public static final int errorShowTitle = 10;

  public static final int eventBean = 11;

  public static final int eventListItemClick = 12;

  public static final int faceBean = 13;

  public static final int fourCameraFullScreen = 14;

  /**
   * For example, fourSelected (15) comes before fullScreen (16) because "o" sorts before "u".
   */
  public static final int fourSelected = 15;

  public static final int fullScreen = 16;

  /**
   * Digits sort before letters, so gun1Overexposure (17) and gun2Overexposure (18) both come
   * before gunIsHide (19).
   */
  public static final int gun1Overexposure = 17;

  public static final int gun2Overexposure = 18;

  public static final int gunIsHide = 19;

  public static final int hasData = 20;

  public static final int hideBack = 21;

  public static final int inSelect = 22;

  public static final int initShowToolbar = 23;

  public static final int input = 24;

  public static final int intercom = 25;

  /**
   * is4gSignal (26) sits between intercom (25) and isAov (27), because "4" sorts before "A".
   */
  public static final int is4gSignal = 26;

  public static final int isAov = 27;

  public static final int isBackUp = 28;

  public static final int isCamera = 29;

  public static final int isCheck = 30;

  public static final int isCollect = 31;

  public static final int isCowelf = 32;

  public static final int isCustomImages = 33;

  public static final int isDeviceList = 34;

  public static final int isDownloadEnable = 35;

  public static final int isEdit = 36;

  public static final int isEditSort = 37;

  public static final int isEventListMode = 38;

  /**
   * A prefix sorts first: isFast (39) comes before isFastPlayBack (40), and both come before
   * isFavorite (41), because "s" sorts before "v".
   */
  public static final int isFast = 39;

  public static final int isFastPlayBack = 40;

  public static final int isFavorite = 41;

  public static final int isFourPictures = 42;

  public static final int isInSpiritDevice = 43;

  public static final int isInput = 44;

  /**
   * isL2 (45) falls between isInput (44) and isLinkage (46): "I" sorts before "L", and "2" sorts
   * before "i".
   */
  public static final int isL2 = 45;

  public static final int isLinkage = 46;

  public static final int isLocal = 47;

  public static final int isLockDevice = 48;

  public static final int isMessageNotice = 49;

  public static final int isOneAndTwoMode = 50;

  public static final int isOpenSound = 51;

  public static final int isPauseOrPlay = 52;

  public static final int isPlackPause = 53;

  public static final int isPlay = 54;

  /**
   * isPlayBackFast (55) comes before isPlaybackState (56) because uppercase "B" sorts before
   * lowercase "b".
   */
  public static final int isPlayBackFast = 55;

  public static final int isPlaybackState = 56;

  public static final int isPowerCensus = 57;

  public static final int isPowerSupply = 58;

  public static final int isPrivacyHide = 59;

  public static final int isQueryDevice = 60;

  /**
   * isS3 (61) comes before isScrollToTop (62) because "3" sorts before "c".
   */
  public static final int isS3 = 61;

  public static final int isScrollToTop = 62;

  public static final int isSelectGroup = 63;

  public static final int isSelfDevice = 64;

  public static final int isShareHasVoicePermissions = 65;

  public static final int isShowCollect = 66;

  public static final int isShowFullScreen = 67;

  public static final int isShowLoading = 68;

  public static final int isShowPtz = 69;

  public static final int isShowZoom = 70;

  public static final int isShutdown = 71;

  public static final int isSleep = 72;

  public static final int isTimeAlum = 73;

  public static final int isUseDefaultScreen = 74;

  public static final int isVideoCall = 75;

  public static final int item = 76;

  public static final int liveEnable = 77;

  public static final int lowPowerDevice = 78;

  public static final int multipleMotorsDoubleType = 79;

  public static final int multipleMotorsType = 80;

  /**
   * The uppercase "W" makes netWorkError sort before networkError, which is why it gets the lower
   * id.
   */
  public static final int netWorkError = 81;

  /**
   * Names are case-sensitive. netWorkError (81) and networkError (82) are two separate ids, and
   * binding one does not touch the other.
   */
  public static final int networkError = 82;

  public static final int noData = 83;

  public static final int noDevice = 84;

  public static final int noVideoTime = 85;

  public static final int outOffTraffic = 86;

  public static final int position = 87;

  public static final int powerSavingMode = 88;

  public static final int ptzSelected = 89;

  public static final int ptzShow = 90;

  /**
   * ptzShow (90) and ptzShow2 (91) are also separate entries, each with its own id.
   */
  public static final int ptzShow2 = 91;

  public static final int recording = 92;

  public static final int replayIsShow = 93;

  public static final int scanning = 94;

  public static final int selectedOnline = 95;

  public static final int showAi = 96;

  public static final int showBanner = 97;

  /**
   * A new name such as showBell would go between showBanner (97) and showBitRate (98), shifting
   * showBitRate and every later id up by one.
   */
  public static final int showBitRate = 98;

  public static final int showCloud = 99;

  public static final int showEventListSeekbar = 100;

  public static final int showLinOffLine = 101;

  public static final int showMediaController = 102;

  public static final int showPresetPoint = 103;

  public static final int showSkeleton = 104;

  public static final int showTitlePopWindow = 105;

  public static final int showTop = 106;

  public static final int showView = 107;

  public static final int smallPtzShow = 108;

  public static final int smallWindows = 109;

  /**
   * smallWindowsStatus (110) comes before smallWindowsbtn (111) because uppercase "S" sorts before
   * lowercase "b".
   */
  public static final int smallWindowsStatus = 110;

  public static final int smallWindowsbtn = 111;

  public static final int status = 112;

  public static final int step = 113;

  public static final int supportArea = 114;

  public static final int supportCardBack = 115;

  public static final int supportCloudBack = 116;

  public static final int supportCruiseSet = 117;

  public static final int supportFastPlaybackMultipleList = 118;

  public static final int supportMessage = 119;

  public static final int supportPreset = 120;

  public static final int supportSensitivity = 121;

  public static final int supportVolume = 122;

  public static final int supportZoom = 123;

  public static final int switchOpen = 124;

  public static final int toolBar = 125;

  /**
   * viewModel is an ordinary entry at 126; its id reflects only its sorted position, like every
   * other name.
   */
  public static final int viewModel = 126;

  public static final int voiceNum = 127;

  public static final int volumeSelected = 128;

  public static final int wifiNotConnect = 129;

  public static final int zoomNum = 130;

  /**
   * zoomResponse holds the highest id, so the table has 132 ids counting _all. A name that sorts
   * after it would receive 132 without shifting any existing id.
   */
  public static final int zoomResponse = 131;
}
