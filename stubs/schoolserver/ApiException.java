// Stand-in for the school's REST server: a refused call (success:false with a plain-text error).
package schoolserver;

class ApiException extends Exception {
    final boolean unauthorized;

    ApiException(String message) {
        this(message, false);
    }

    ApiException(String message, boolean unauthorized) {
        super(message);
        this.unauthorized = unauthorized;
    }
}
