package unnamed;

public final class SizeApplier implements ValueConsumer {
    public int width;
    public int height;

    @Override
    public final void accept(Object receiver) {
        ((SizeTarget) receiver).setSize(this.width, this.height);
    }
}
