/*
 * Carries an optional authorization code and integer diagnosis status.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

/**
 * Both properties default to null when omitted.
 */
data class TcpDiagnosisStatusData(
    val AuthorizationCode: String? = null,
    val DiagnosisStatus: Int? = null
)
