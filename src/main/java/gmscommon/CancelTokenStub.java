package gmscommon;

public class CancelTokenStub {
    public static final int transactionCode = 2;
}
