// Stand-in for the HTTP library's protocol enum, named as okhttp3.Protocol names them.
package ae;

public enum z_2 {
    HTTP_1_0, HTTP_1_1, SPDY_3, HTTP_2, H2_PRIOR_KNOWLEDGE, QUIC
}
