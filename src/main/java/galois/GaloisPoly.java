/*
 * Polynomial over a GaloisField, stored with the highest-degree coefficient first. The constructor
 * normalizes by dropping leading zeros, which lets isZero look only at the first coefficient.
 * addOrSubtract, multiplyByMonomial and toString all build or read that form and use the field's
 * multiply and logTable.
 */
package galois;

public final class GaloisPoly {
    public final int[] coefficients;
    public final GaloisField field;

    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) throw new IllegalArgumentException();
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Strips leading zeros, so {0, 0, 5, 1} becomes {5, 1} and an all-zero array becomes {0}.
        // An array that needs no stripping is kept as the same array object.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                int[] newCoefficients = new int[coefficientsLength - firstNonZero];
                this.coefficients = newCoefficients;
                System.arraycopy(coefficients, firstNonZero, newCoefficients, 0, newCoefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    public GaloisPoly addOrSubtract(GaloisPoly other) {
        // GaloisField does not override equals, so both polynomials must use the very same field
        // instance.
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        // Coefficients are aligned at the low-degree end. {1, 2, 3} plus {4, 5} copies the 1, then
        // XORs to give {1, 2^4, 3^5} = {1, 6, 6}. Addition and subtraction are both this XOR.
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        // The constructor drops leading terms that cancel, so {3, 1} plus {3, 2} yields {3}.
        return new GaloisPoly(field, sumDiff);
    }

    public boolean isZero() {
        // Correct only on normalized coefficients, where a leading zero means the whole polynomial
        // is 0.
        return this.coefficients[0] == 0;
    }

    public GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.field.zero;
        }
        int size = this.coefficients.length;
        // The extra degree slots at the end stay 0, which shifts each term up: {1, 2} times
        // coefficient 1 at degree 2 gives {1, 2, 0, 0}.
        int[] product = new int[degree + size];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(this.coefficients[i], coefficient);
        }
        return new GaloisPoly(this.field, product);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(8 * (this.coefficients.length - 1));
        // Walks from the highest degree down and prints each nonzero coefficient as a power of a,
        // taken from logTable. A coefficient of 1 is omitted except on the constant term.
        for (int degree = this.coefficients.length - 1; degree >= 0; degree--) {
            int coefficient = this.coefficients[(this.coefficients.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                // In FIELD_16, {1, 2, 3} prints as x^2 + ax + a^4, since log 2 is 1 and log 3 is
                // 4. The zero polynomial prints as an empty string.
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = this.field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

}
