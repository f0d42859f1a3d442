/*
 * Each method turns both doubles into BigDecimal through Double.toString, so the printed decimal
 * is used, then converts the exact result back to double.
 */
package foundation.util;

import java.math.BigDecimal;

/**
 * Exact decimal sums and products of prices (plain double arithmetic would show
 * 0.30000000000000004).
 */
public class ArithUtil {

    public static double add(double v1, double v2) {
        // 0.1 and 0.2 become BigDecimal 0.1 and 0.2, whose sum 0.3 returns as 0.3.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
