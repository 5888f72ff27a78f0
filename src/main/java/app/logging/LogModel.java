/*
 * Package-private holders without constructors or accessors, so code in the same package sets and
 * reads their fields directly; each field stays null or 0 until it is set, and each enum has a
 * single constant.
 */
package app.logging;

import java.util.List;

// The logged values that this package's encoders write, with the fields they read.

final class BlobImpl {
    byte[] clearBlob;
    byte[] encryptedBlob;
}

final class ClientInfoImpl {
    Object androidClientInfo;
}

final class LogRequestImpl {
    List<Object> logRequests;
}

final class NetworkInfoImpl {
    Object networkType;
    Object mobileSubtype;
}

final class ProductId {
    Object prequest;
}

final class OriginProductId {
    long originAssociatedProductId;
}

final class PrivacyContextImpl {
    Object privacyContext;
}

enum ClientType {
    ANDROID_FIREBASE
}

enum ProductIdOrigin {
    EVENT_OVERRIDE
}
