// Plain stand-in for the statistics type of Tencent's TRTC SDK, which can't run in this host. The
// app only takes it as a listener parameter; the stand-in never reports statistics.
package com.tencent.trtc;

public class TRTCStatistics {
}
