/*
 * Holds the name of the app's C2D_MESSAGE permission as a constant.
 */
package scanner.aadhar.abcd.aadharscanner;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "scanner.aadhar.abcd.aadharscanner.permission.C2D_MESSAGE";
  }
}
