package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import i.d.e.e_2;
import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * Read accessors for a contact. Email, phone and note each come both as a String and as bytes.
 * hasEmail, hasPhone and hasNote tell a set value from an unset one.
 */
public interface ContactOrBuilder extends x {

    boolean hasEmail();

    String getEmail();

    e_2 getEmailBytes();

    boolean hasPhone();

    String getPhone();

    e_2 getPhoneBytes();

    boolean hasAddress();
    
    int getAddressCount();

    boolean hasNickname();
    
    int getNicknameCount();

    /**
     * Aliases are a repeated field; getAliasCount pairs with this list.
     */
    List<String> getAliasList();
    
    int getAliasCount();

    boolean hasNote();

    String getNote();

    e_2 getNoteBytes();

    public List<String> findInitializationErrors();

    @Override
    public Map<Descriptors.f_2, Object> getAllFields();

    @Override
    public u getDefaultInstanceForType();

    public v getDefaultInstanceForType_2();

    @Override
    public Descriptors.b getDescriptorForType();

    @Override
    public Object getField(Descriptors.f_2 field);

    public String getInitializationErrorString();

    public Descriptors.f_2 getOneofFieldDescriptor(Descriptors.j_2 oneof);

    public Object getRepeatedField(Descriptors.f_2 field, int index);

    public int getRepeatedFieldCount(Descriptors.f_2 field);

    @Override
    public h0 getUnknownFields();

    @Override
    public boolean hasField(Descriptors.f_2 field);

    public boolean hasOneof(Descriptors.j_2 oneof);

    @Override
    public boolean isInitialized();
}
