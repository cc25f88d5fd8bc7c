// Stand-in for B4A's B4AClass (outside code): base of class modules, each with its own BA.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();
    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;
        public BA getBA() { return ba; }
        public boolean IsInitialized() { return ba != null; }
        /** The visible activity's BA if there is one, else this instance's BA. */
        protected BA getActivityBA() {
            BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
            return a != null ? a : ba;
        }
    }
}
