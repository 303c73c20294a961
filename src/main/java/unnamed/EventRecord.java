package unnamed;

public final class EventRecord extends ProtoMessage<EventRecord, EventRecord.Builder> implements MessageAccessor {
    private static final EventRecord DEFAULT_INSTANCE;
    private static volatile MessageParser<EventRecord> PARSER;
    private int bitField0_;
    private ProtoList<EventElement> elements_;
    private String stringValue_;
    
    static {
        ProtoMessage.registerDefault(EventRecord.class, DEFAULT_INSTANCE = new EventRecord());
    }
    
    private EventRecord() {
        this.stringValue_ = "";
        this.elements_ = (ProtoList<EventElement>) (ProtoList) ArrayProtoList.EMPTY;
    }
    
    public static EventRecord getDefaultInstance() {
        return EventRecord.DEFAULT_INSTANCE;
    }
    
    // Generated-message operations, selected by index.
    @Override
    public final Object dynamicMethod(final int value, final Object o, final Object o2) {
        switch (MethodMap.INDEX[value - 1]) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 7 : {
                return null;
            }
            case 6 : {
                return (byte)1;
            }
            case 5 : {
                MessageParser<EventRecord> parser;
                if ((parser = EventRecord.PARSER) == null) {
                    synchronized (EventRecord.class) {
                        if ((parser = EventRecord.PARSER) == null) {
                            parser = new ProtoMessage.DefaultParser<EventRecord>(EventRecord.DEFAULT_INSTANCE);
                            EventRecord.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 4 : {
                return EventRecord.DEFAULT_INSTANCE;
            }
            case 3 : {
                return new MessageSchemaInfo(EventRecord.DEFAULT_INSTANCE, "", new Object[] { "", "", "", EventElement.class });
            }
            case 2 : {
                return new Builder(null);
            }
            case 1: {
                return new EventRecord();
            }
        }
    }
    
    public static final class Builder extends ProtoMessage.MessageBuilder<EventRecord, EventRecord.Builder> implements MessageAccessor
    {
        private Builder() {
            super(EventRecord.getDefaultInstance());
        }
        
        public Builder(final MethodMap map) {
            this();
        }
    }
}
