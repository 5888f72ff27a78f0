package app.callbacks;

public final class PostFlingContinuation extends H6.c_2 {
    public final FlingConnection owner;
    public long startTime;
    public int label;
    public Object result;

    public PostFlingContinuation(FlingConnection connection, H6.c_2 completion) {
        super(completion);
        owner = connection;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // result is stored and label's sign bit is set before re-entering postFling with this
        // frame.
        label |= Integer.MIN_VALUE;
        return owner.postFling(0L, 0L, this);
    }

}
