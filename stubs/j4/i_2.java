// Stand-in for Play services' TaskCompletionSource as R8 renamed it: completes once, with a result or an exception.
package j4;

public final class i_2 {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized void setResult(Object value) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        result = value;
    }

    public synchronized void setException(Exception e) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        exception = e;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * Returns null while incomplete, where a Play services Task throws IllegalStateException.
     */
    public synchronized Object getResult() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
