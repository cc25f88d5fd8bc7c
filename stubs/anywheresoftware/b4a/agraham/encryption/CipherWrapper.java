// Stand-in for agraham's Encryption library (outside code): only its secure random source is called.
package anywheresoftware.b4a.agraham.encryption;

public class CipherWrapper {
    public static class SecureRandomWrapper {
        private final java.security.SecureRandom random = new java.security.SecureRandom();

        public void GetRandomBytes(byte[] buffer) { random.nextBytes(buffer); }
    }
}
