"""Stand-in for the app's backend (stubs/server): the /app.php routes for accounts, users, roles,
studio members, classes, timetable, roll call and dormitories. content.py adds the rest (articles,
resources, videos, collections, works, live rooms, points and wallet); ROUTES holds them all as
(c, a) -> (handler, data_is_object, errors_as_http_status)."""
import datetime
import json
import random
import re
import secrets

from store import ApiError, csv, day, deleter, editor, lister, now, ok

ROUTES = {}


def route(c, a, obj=True, raw=False):
    """obj: the caller reads data as an object (errors carry data:{}); raw: the caller only looks at
    the HTTP status, so errors answer 4xx."""
    def deco(fn):
        ROUTES[(c, a)] = (fn, obj, raw)
        return fn
    return deco


def reg(c, a, fn, obj=True, raw=False):
    ROUTES[(c, a)] = (fn, obj, raw)


ROLES = ('is_studio_admin', 'is_studio_assistant', 'is_studio_governor', 'is_teacher', 'is_top_teacher')
STAFF = ROLES


def yes(u, flag):
    return (u or {}).get(flag) == 'Y'


def is_student(u):
    return not any(yes(u, f) for f in STAFF)


# users ----------------------------------------------------------------------------------------
def _parse_time(v):
    for fmt in ('%Y-%m-%d %H:%M:%S', '%Y-%m-%d'):
        try:
            return datetime.datetime.strptime(v or '', fmt)
        except ValueError:
            pass
    return None


def study_days(u):
    exp = _parse_time(u.get('study_expiration_time'))
    if not exp:
        return 0
    return max(0, (exp.date() - datetime.date.today()).days)


def nul(v):
    return v if v not in (None, '') else None


def class_names(x, uid):
    ids = [cs['class_id'] for cs in x.db.find('class_students', student_id=uid)]
    return ','.join(c['class_name'] for c in x.db.rows('classes') if c['id'] in ids)


def dorm_name(x, u):
    room = x.db.get('dorm_rooms', u.get('dormitory_room_id'))
    if not room:
        return ''
    floor = x.db.get('dorm_floors', room.get('dormitory_floor_id')) or {}
    tower = x.db.get('dorm_towers', floor.get('dormitory_tower_id')) or {}
    return '%s%s%s' % (tower.get('name', ''), floor.get('dormitory_floor_name', ''), room.get('room_name', ''))


PROFILE = ('nickname', 'truename', 'sex', 'birthday', 'qq', 'weixin', 'signature', 'content', 'blood',
           'height', 'weight', 'school', 'admission_date', 'leave_school_date', 'id_num', 'province', 'city',
           'county', 'detail_address', 'dormitory_room_id', 'parent_f', 'parent_f_phone', 'parent_m',
           'parent_m_phone', 'parent_o', 'parent_o_phone', 'parent_id')


def user_msg(x, u):
    studio = x.db.get('studios', u.get('studio_id')) or {}
    days = study_days(u)
    m = {k: u.get(k, '') for k in ('uid', 'username', 'phone', 'email', 'sex', 'birthday', 'studio_id', 'point',
                                     'balance', 'nickname', 'truename', 'studio_session', 'is_graduate',
                                     'user_status', 'parent_id', 'school', 'avatar', 'dormitory_room_id')}
    m.update({f: 'Y' if yes(u, f) else 'N' for f in ROLES})
    m.update(group_id='2' if days > 0 else '1', remaining_study_days=str(days),
             study_expiration_time=nul(u.get('study_expiration_time')),
             study_expiration_time1=nul(u.get('study_expiration_time1')),
             study_expiration_time2=nul(u.get('study_expiration_time2')),
             study_expiration_time3=nul(u.get('study_expiration_time3')),
             studio_name=studio.get('studio_name', ''), pic_web_url=x.pic_web_url(),
             proxy_ip=x.db.config.get('proxy_ip', ''))
    return m


def user_detail(x, u):
    d = {k: u.get(k, '') for k in PROFILE}
    d.update(uid=u['uid'], phone=u.get('phone', ''), avatar=x.url(u.get('avatar')),
             class_name=class_names(x, u['uid']), dormitory_name=dorm_name(x, u))
    return d


def member(x, u):
    """GradeDetailBean: a studio member."""
    m = {k: u.get(k, '') for k in ('uid', 'username', 'phone', 'email', 'sex', 'point', 'nickname', 'truename',
                                     'studio_id', 'avatar', 'balance', 'studio_session')}
    m.update(group_id='2' if study_days(u) > 0 else '1', class_name=class_names(x, u['uid']),
             study_expiration_time=u.get('study_expiration_time', ''), is_teacher='Y' if yes(u, 'is_teacher') else 'N')
    return m


def student_fields(x, uid, absolute=True):
    u = x.db.get('users', uid) or {}
    return {'student_truename': u.get('truename', ''), 'student_nickname': u.get('nickname', ''),
            'student_phone': u.get('phone', ''), 'student_sex': u.get('sex', ''),
            'student_birthday': u.get('birthday', ''), 'student_admission_date': u.get('admission_date', ''),
            'student_avatar': x.url(u.get('avatar')) if absolute else u.get('avatar', '')}


def user_by_account(x, account):
    return next((u for u in x.db.rows('users') if account and account in (u.get('username'), u.get('phone'))), None)


def new_token(x, kind, id_):
    tok = secrets.token_hex(16)
    x.db.rows('sessions').append({'token': tok, 'kind': kind, 'id': id_, 'time': now()})
    return tok


def log_login(x, u, login_type='1'):
    x.db.insert('login_logs', {'uid': u['uid'], 'studio_id': u.get('studio_id', ''), 'login_type': login_type,
                               'platform': x.s('platform') or 'android', 'city': u.get('city') or '未知',
                               'date': day(), 'time': now()})


# SMS codes ------------------------------------------------------------------------------------
def _phone(x):
    p = x.s('phone')
    if not re.fullmatch(r'1\d{10}', p):
        raise ApiError(1, '请输入正确的手机号')
    return p


def send_code(purpose, must_exist):
    """Stores a code for (phone, purpose) and "sends" it by printing it to the log. must_exist:
    True the phone must be known, False it must not, None either (the register code also binds a
    known phone to a third-party sign-in)."""
    def h(x):
        phone = _phone(x)
        table, col = ('parents', 'phone') if purpose.startswith('parent') else ('users', 'phone')
        exists = any(r.get(col) == phone or r.get('account') == phone for r in x.db.rows(table))
        if must_exist and not exists:
            raise ApiError(1, '该手机号未注册')
        if must_exist is False and exists:
            raise ApiError(1, '该手机号已被使用')
        code = '%06d' % random.randint(0, 999999)
        x.db.rows('sms_codes').append({'phone': phone, 'purpose': purpose, 'code': code,
                                       'time': datetime.datetime.now().timestamp()})
        print('SMS to %s (%s): %s' % (phone, purpose, code), flush=True)
        return ok(msg='验证码已发送')
    return h


def check_code(x, phone, purpose):
    code = x.s('code')
    recent = [r for r in x.db.rows('sms_codes') if r['phone'] == phone and r['purpose'] == purpose
              and datetime.datetime.now().timestamp() - r['time'] < 600]
    if not code or not recent or recent[-1]['code'] != code:
        raise ApiError(1, '验证码错误或已过期')
    x.db.delete('sms_codes', lambda r: r is recent[-1])


reg('Sms', 'sendUserRegister', send_code('user_register', None), obj=False)
reg('Sms', 'sendUserFindpwd', send_code('user_findpwd', True), obj=False)
reg('Sms', 'sendChangeBanding', send_code('user_changebanding', False), obj=False)
reg('Sms', 'sendParentFindpwd', send_code('parent_findpwd', True), obj=False)
reg('Sms', 'sendParentChangeBanding', send_code('parent_changebanding', False), obj=False)


# accounts -------------------------------------------------------------------------------------
@route('UserAccount', 'login', obj=False)
def login(x):
    u = user_by_account(x, x.s('account'))
    if not x.s('account') or not x.s('pwd'):
        raise ApiError(1, '请输入账号和密码')
    if not u or u.get('pwd') != x.s('pwd'):
        raise ApiError(1, '账号或密码错误')
    tok = new_token(x, 'user', u['uid'])
    log_login(x, u)
    return ok({'uid': u['uid'], 'token': tok}, '登录成功', uid=u['uid'], token=tok)


@route('UserAccount', 'register', obj=False)
def register(x):
    phone = _phone(x)
    if user_by_account(x, phone):
        raise ApiError(1, '该手机号已注册')
    if not x.s('pwd'):
        raise ApiError(1, '请输入密码')
    check_code(x, phone, 'user_register')
    u = x.db.insert('users', {'username': phone, 'phone': phone, 'pwd': x.s('pwd'),
                              'nickname': x.s('nickname') or '用户' + phone[-4:], 'avatar': '/img/avatar_default.png',
                              'sex': '1', 'point': '0', 'balance': '0.00', 'user_status': '', 'studio_id': '',
                              'create_time': now()})
    tok = new_token(x, 'user', u['uid'])
    return ok({'uid': u['uid'], 'token': tok}, '注册成功', uid=u['uid'], token=tok)


def _oauth_user(x):
    t = x.s('type')
    if t not in ('qq', 'sina', 'wx') or not x.s('openid'):
        raise ApiError(2, '参数错误')
    return 'openid_' + t, next((u for u in x.db.rows('users') if u.get('openid_' + t) == x.s('openid')), None)


@route('UserAccount', 'checkRegisterOauth')
def check_register_oauth(x):
    _, u = _oauth_user(x)
    if not u:
        raise ApiError(1, '请先绑定手机号')
    tok = new_token(x, 'user', u['uid'])
    log_login(x, u)
    return ok({'token': tok, 'uid': u['uid'], 'phone': u.get('phone', '')}, '登录成功')


@route('UserAccount', 'loginOauth')
def login_oauth(x):
    """Third-party sign-in: the bound user; with phone+code (register code) binds that phone's user
    or a new one; else a new user for this openid."""
    col, u = _oauth_user(x)
    if not u:
        if x.s('phone'):
            phone = _phone(x)
            check_code(x, phone, 'user_register')
            u = user_by_account(x, phone)
        if not u:
            u = x.db.insert('users', {'username': x.s('phone') or x.s('type') + '_' + x.s('openid')[-8:],
                                      'phone': x.s('phone'), 'pwd': '', 'nickname': x.s('nickname'),
                                      'avatar': x.s('avatar'), 'sex': x.s('sex') or '1', 'point': '0',
                                      'balance': '0.00', 'user_status': '', 'studio_id': '', 'create_time': now()})
        u[col] = x.s('openid')
    tok = new_token(x, 'user', u['uid'])
    log_login(x, u)
    return ok({'token': tok, 'uid': u['uid'], 'phone': u.get('phone', '')}, '登录成功')


@route('UserAccount', 'findPwdByPhone', obj=False)
def find_pwd(x):
    phone = _phone(x)
    u = user_by_account(x, phone)
    if not u:
        raise ApiError(1, '该手机号未注册')
    if not x.s('pwd'):
        raise ApiError(1, '请输入新密码')
    check_code(x, phone, 'user_findpwd')
    u['pwd'] = x.s('pwd')
    return ok(msg='密码已重置')


@route('UserAccount', 'loginLog', obj=False)
def login_log(x):
    log_login(x, x.me(), x.s('login_type') or '1')
    return ok(msg='记录成功')


@route('UserAccount', 'loginStatistics')
def login_statistics(x):
    me = x.me()
    span = 15 if x.s('type') == '2' else 7
    days = [day(-i) for i in range(span - 1, -1, -1)]
    logs = [r for r in x.db.rows('login_logs') if r.get('studio_id') == me.get('studio_id') and r.get('date') in days]
    n = len(logs)
    ios = sum(1 for r in logs if r.get('platform') == 'ios')
    cities = {}
    for r in logs:
        cities[r.get('city') or '未知'] = cities.get(r.get('city') or '未知', 0) + 1
    return ok({'people': str(len({r['uid'] for r in logs})), 'num': str(n),
               'ios_cent': '%.2f' % (100.0 * ios / n if n else 0),
               'android_cent': '%.2f' % (100.0 * (n - ios) / n if n else 0),
               'peopleList': [{'date': d, 'num': str(len({r['uid'] for r in logs if r['date'] == d}))} for d in days],
               'numList': [{'date': d, 'num': str(sum(1 for r in logs if r['date'] == d))} for d in days],
               'areaList': [{'city': c, 'num': str(k)} for c, k in sorted(cities.items(), key=lambda i: -i[1])]
               or [{'city': '未知', 'num': '0'}]}, '获取成功')


def _logout(x):
    if not x.session():
        raise ApiError(105, '请先登录')
    x.db.delete('sessions', lambda r: r['token'] == x.s('token'))
    return ok(msg='退出成功')


reg('User', 'loginout', _logout, obj=False)
reg('UserParent', 'loginout', _logout, obj=False)


def _change_pwd(get_row, col):
    def h(x):
        row = get_row(x)
        if row.get(col) != x.s('oldpwd'):
            raise ApiError(1, '原密码错误')
        if not x.s('pwd1') or x.s('pwd1') != x.s('pwd2'):
            raise ApiError(1, '两次输入的密码不一致')
        row[col] = x.s('pwd1')
        return ok(msg='密码修改成功')
    return h


reg('User', 'changePwd', _change_pwd(lambda x: x.me(), 'pwd'), obj=False)
reg('UserParent', 'changePwd', _change_pwd(lambda x: x.parent(), 'password'), obj=False)


@route('User', 'changeBandingPhone', obj=False)
def change_phone(x):
    me = x.me()
    phone = _phone(x)
    if user_by_account(x, phone):
        raise ApiError(1, '该手机号已被使用')
    check_code(x, phone, 'user_changebanding')
    if me.get('username') == me.get('phone'):
        me['username'] = phone
    me['phone'] = phone
    return ok(msg='手机号已更换')


@route('UserParent', 'changeBandingPhone', obj=False)
def parent_change_phone(x):
    p = x.parent()
    phone = _phone(x)
    if x.db.find('parents', phone=phone) or x.db.find('parents', account=phone):
        raise ApiError(1, '该手机号已被使用')
    check_code(x, phone, 'parent_changebanding')
    p.update(phone=phone, account=phone, is_banding='Y')
    return ok(msg='手机号已更换')


@route('UserParent', 'findPwdByPhone', obj=False)
def parent_find_pwd(x):
    phone = _phone(x)
    rows = [p for p in x.db.rows('parents') if phone in (p.get('phone'), p.get('account'))]
    if not rows:
        raise ApiError(1, '该手机号未注册')
    if not x.s('pwd'):
        raise ApiError(1, '请输入新密码')
    check_code(x, phone, 'parent_findpwd')
    for p in rows:
        p['password'] = x.s('pwd')
    return ok(msg='密码已重置')


@route('UserParent', 'login')
def parent_login(x):
    stu = user_by_account(x, x.s('student_account'))
    if not stu:
        raise ApiError(1, '学生账号不存在')
    p = next((p for p in x.db.find('parents', student_id=stu['uid'])
              if x.s('account') in (p.get('account'), p.get('phone'))), None)
    if not p or p.get('password') != x.s('password'):
        raise ApiError(1, '账号或密码错误')
    tok = new_token(x, 'parent', p['id'])
    return ok({'id': p['id'], 'student_id': p['student_id'], 'studio_id': p['studio_id'], 'token': tok,
               'name': p.get('name', '')}, '登录成功')


@route('UserParent', 'getMsg')
def parent_msg(x):
    p = x.parent()
    return ok({'pMsg': {k: p.get(k, '') for k in ('id', 'name', 'avatar', 'phone', 'student_id', 'studio_id',
                                                    'is_banding')}}, '获取成功')


@route('UserParent', 'isBandingPhone')
def parent_is_banding(x):
    p = x.parent()
    return ok({'is_banding': 'Y' if p.get('phone') else 'N'}, '获取成功')


@route('User', 'getUserMsg', obj=False)  # the wallet takes an error reply by its missing data
def get_user_msg(x):
    u = x.me()
    return ok({'user_msg': user_msg(x, u), 'user_detail': user_detail(x, u)}, '获取成功')


@route('User', 'editUserMsg', obj=False)
def edit_user_msg(x):
    u = x.me()
    for f in PROFILE:
        if x.has(f) and f not in ('dormitory_room_id', 'parent_id'):
            u[f] = x.s(f)
    return ok(msg='保存成功')


@route('User', 'getUserData')
def get_user_data(x):
    uid = x.s('user_id') or x.me()['uid']

    def item(r):
        return {k: r.get(k, '') for k in ('id', 'title', 'is_free', 'clicknum', 'tmp_img', 'cat_id', 'province',
                                          'city', 'user_id', 'author')} | {'img': r.get('tmp_img', '')}
    return ok({'dataList': [item(r) for r in x.db.find('data', user_id=uid)],
               'teachList': [item(r) for r in x.db.find('teach', user_id=uid)]}, '获取成功')


# IM (Huanxin) -----------------------------------------------------------------------------------
@route('Huanxin', 'addGroupMember', obj=False, raw=True)
def im_add_member(x):
    if not x.s('group_id') or not x.s('username'):
        raise ApiError(2, '参数错误')
    if not x.db.find('im_members', group_id=x.s('group_id'), username=x.s('username')):
        x.db.insert('im_members', {'group_id': x.s('group_id'), 'username': x.s('username')})
    return ok(msg='加入成功')


@route('Huanxin', 'createParent', obj=False, raw=True)
def im_create_parent(x):
    p = x.parent()
    name = 'parent' + p['id']
    if not x.db.find('im_users', username=name):
        x.db.insert('im_users', {'username': name, 'password': '123456', 'nickname': p.get('name', '')})
    return ok(msg='创建成功')


# studio and roles -------------------------------------------------------------------------------
def members(x, sid=None):
    sid = sid if sid is not None else x.sid()
    return [u for u in x.db.rows('users') if u.get('studio_id') == sid]


@route('Studio', 'getStudioMsg')
def studio_msg(x):
    st = x.db.get('studios', x.sid())
    if not st:
        raise ApiError(1, '画室不存在')
    return ok({'StudioMsg': dict(st, pic_web_url=x.pic_web_url(), proxy_ip=x.db.config.get('proxy_ip', ''))},
              '获取成功')


def sessions_of(x, sid):
    s = {u.get('studio_session') for u in members(x, sid)} | \
        {c.get('studio_session') for c in x.db.find('classes', studio_id=sid)}
    return sorted((v for v in s if v), reverse=True)


@route('Studio', 'statistics')
def studio_statistics(x):
    sid = x.sid()
    ms = members(x, sid)
    studs = [u for u in ms if is_student(u)]
    ss = sessions_of(x, sid)
    return ok({'student_num': str(len(studs)), 'teacher_num': str(sum(1 for u in ms if yes(u, 'is_teacher'))),
               'class_num': str(len(x.db.find('classes', studio_id=sid))),
               'current_num': str(sum(1 for u in studs if ss and u.get('studio_session') == ss[0])),
               'last_num': str(sum(1 for u in studs if len(ss) > 1 and u.get('studio_session') == ss[1])),
               'member_num': str(len(ms)), 'member_vip_num': str(sum(1 for u in ms if study_days(u) > 0))},
              '获取成功')


@route('Studio', 'getGradeList')
def grade_list(x):
    return ok({'list': sessions_of(x, x.sid())}, '获取成功')


def _member_rows(x, type_, sid=None):
    rows = members(x, sid)
    if type_ == '1':
        rows = [u for u in rows if yes(u, 'is_teacher')]
    elif type_ == '2':
        rows = [u for u in rows if is_student(u)]
    return rows


@route('Studio', 'getMemberList')
def member_list(x):
    rows = _member_rows(x, x.s('type'))
    if x.s('username'):
        k = x.s('username')
        rows = [u for u in rows if any(k in (u.get(f) or '') for f in ('username', 'nickname', 'truename', 'phone'))]
    if x.s('class_id'):  # the add-member picker: who is not in the class yet
        ids = {cs['student_id'] for cs in x.db.find('class_students', class_id=x.s('class_id'))}
        rows = [u for u in rows if u['uid'] not in ids]
    if x.s('sex'):
        rows = [u for u in rows if u.get('sex') == x.s('sex')]
    return ok({'list': [member(x, u) for u in x.page(rows)]}, '获取成功')


@route('Studio', 'getMemberListByGrade')
def member_list_by_grade(x):
    grade, sid = x.s('grade'), x.sid()
    if x.s('type') == '1':
        cls = [c for c in x.db.find('classes', studio_id=sid) if not grade or c.get('studio_session') == grade]
        tids = {c.get('teacher_id') for c in cls} | {t for c in cls for t in csv(c.get('assistant_teacher'))}
        rows = [u for u in _member_rows(x, '1', sid) if u['uid'] in tids]
    else:
        rows = [u for u in _member_rows(x, '2', sid) if not grade or u.get('studio_session') == grade]
    return ok({'all_num': str(len(rows)), 'list': [member(x, u) for u in x.page(rows)]}, '获取成功')


def role_set(flag, param, value):
    def h(x):
        x.me()
        sid = x.sid()
        ids = csv(x.s(param))
        if not ids:
            raise ApiError(1, '请选择成员')
        for uid in ids:
            u = x.db.get('users', uid)
            if not u:
                raise ApiError(1, '用户不存在')
            u[flag] = value
            if value == 'Y' and not u.get('studio_id'):
                u['studio_id'] = sid
        return ok(msg='设置成功')
    return h


reg('Studio', 'addAssistant', role_set('is_studio_assistant', 'assistant_allid', 'Y'), obj=False)
reg('Studio', 'delAssistant', role_set('is_studio_assistant', 'assistant_allid', 'N'), obj=False)
reg('Studio', 'addGovernor', role_set('is_studio_governor', 'governor_allid', 'Y'), obj=False)
reg('Studio', 'delGovernor', role_set('is_studio_governor', 'governor_allid', 'N'), obj=False)
reg('StudioTeacher', 'add', role_set('is_teacher', 'teacher_allid', 'Y'), obj=False)
reg('StudioTeacher', 'del', role_set('is_teacher', 'teacher_allid', 'N'), obj=False)


def role_list(flag):
    def h(x):
        return ok({'list': [member(x, u) for u in members(x) if yes(u, flag)]}, '获取成功')
    return h


reg('Studio', 'getAssistant', role_list('is_studio_assistant'))
reg('Studio', 'getGovernor', role_list('is_studio_governor'))


def studio_manager(x):
    """The token user, who must be the studio's principal or assistant."""
    me = x.me()
    if not (yes(me, 'is_studio_admin') or yes(me, 'is_studio_assistant')):
        raise ApiError(1, '您没有该权限')
    return me


@route('Studio', 'addMember', obj=False)
def add_member(x):
    studio_manager(x)
    u = next((u for u in x.db.rows('users') if x.s('phone') and u.get('phone') == x.s('phone')), None)
    if not u:
        raise ApiError(1, '该手机号还没有注册')
    if u.get('studio_id') == x.sid():
        raise ApiError(1, '该用户已是本校成员')
    if u.get('studio_id'):
        raise ApiError(1, '该用户已加入其他学校')
    u['studio_id'] = x.sid()
    return ok(msg='添加成功')


@route('Studio', 'delMember', obj=False)
def del_member(x):
    studio_manager(x)
    u = x.db.get('users', x.s('user_id'))
    if not u or u.get('studio_id') != x.sid():
        raise ApiError(1, '该成员不在本画室')
    u['studio_id'] = ''
    for f in ROLES:
        u[f] = 'N'
    x.db.delete('class_students', lambda r: r['student_id'] == u['uid'])
    x.db.delete('class_governors', lambda r: r['governor_id'] == u['uid'])
    return ok(msg='已移除')


@route('StudioTeacher', 'getTeacherInfo')
def teacher_info(x):
    u = x.db.get('users', x.s('teacher_uid'))
    if not u:
        raise ApiError(1, '老师不存在')
    return ok({'teacherMsg': {'uid': u['uid'], 'truename': u.get('truename', ''), 'nickname': u.get('nickname', ''),
                              'avatar': u.get('avatar', ''), 'remark': u.get('remark', ''),
                              'introduce': u.get('introduce', ''), 'job_date': u.get('job_date', ''),
                              'work_arr': list(u.get('work_arr') or [])}}, '获取成功')


@route('StudioTeacher', 'delWorkImg', obj=False)
def teacher_del_work_img(x):
    x.me()
    u = x.db.get('users', x.s('teacher_uid'))
    if not u or x.s('img') not in (u.get('work_arr') or []):
        raise ApiError(1, '图片不存在')
    u['work_arr'].remove(x.s('img'))
    return ok(msg='删除成功')


# classes --------------------------------------------------------------------------------------
def class_view(x, c):
    studs = [x.db.get('users', cs['student_id']) or {} for cs in x.db.find('class_students', class_id=c['id'])]
    return dict(c, student_num=str(len(studs)), student_sex_num1=str(sum(1 for u in studs if u.get('sex') == '1')),
                student_sex_num2=str(sum(1 for u in studs if u.get('sex') == '2')), is_exist=c.get('is_exist', 'N'))


def by_sort(c):
    return (int(c.get('sort') or 0), int(c['id']))


def visible_classes(x, u):
    """The classes a user may see: admin/assistant all of the studio, governor the governed ones,
    teachers their head/assistant classes, students their own."""
    cls = x.db.find('classes', studio_id=u.get('studio_id'))
    if yes(u, 'is_studio_admin') or yes(u, 'is_studio_assistant'):
        return cls
    gov = {g['class_id'] for g in x.db.find('class_governors', governor_id=u['uid'])} if yes(u, 'is_studio_governor') else set()
    own = {cs['class_id'] for cs in x.db.find('class_students', student_id=u['uid'])}
    return [c for c in cls if c['id'] in gov or c['id'] in own or c.get('teacher_id') == u['uid']
            or u['uid'] in csv(c.get('assistant_teacher'))]


reg('StudioClass', 'getClassList', lister('classes', filters=('studio_id', 'studio_session'), like={'class_name': 'class_name'},
                                          view=class_view, order=by_sort,
                                          where=lambda x, c: x.s('studio_id') or c.get('studio_id') == x.sid()))


@route('StudioClass', 'getClassListByUser')
def class_list_by_user(x):
    # a parent's token stands for the child (班内资料 of the parent's 我的 tab)
    rows = visible_classes(x, x.me_opt() or x.db.get('users', x.parent()['student_id']))
    if x.s('studio_session'):
        rows = [c for c in rows if c.get('studio_session') == x.s('studio_session')]
    return ok({'list': [class_view(x, c) for c in x.page(sorted(rows, key=by_sort))]}, '获取成功')


@route('StudioClass', 'getClassListByStudent')
def class_list_by_student(x):
    ids = {cs['class_id'] for cs in x.db.find('class_students', student_id=x.s('student_id'))}
    rows = [c for c in x.db.rows('classes') if c['id'] in ids]
    return ok({'list': [class_view(x, c) for c in x.page(sorted(rows, key=by_sort))]}, '获取成功')


@route('StudioClass', 'getClassMsg')
def class_msg(x):
    c = x.db.get('classes', x.s('class_id'))
    if not c:
        raise ApiError(1, '班级不存在')
    t = x.db.get('users', c.get('teacher_id')) or {}
    assists = [x.db.get('users', a) for a in csv(c.get('assistant_teacher'))]
    alist = [{'assistant_nickname': a.get('nickname', ''), 'assistant_truename': a.get('truename', ''),
              'assistant_phone': a.get('phone', ''), 'assistant_avatar': a.get('avatar', '')} for a in assists if a]
    m = class_view(x, c)
    m.update(teacher_nickname=t.get('nickname', ''), teacher_truename=t.get('truename', ''),
             teacher_avatar=t.get('avatar', ''), teacher_phone=t.get('phone', ''), assistant_teacher_list=alist,
             assistant_nickname=','.join(a['assistant_nickname'] for a in alist),
             assistant_truename=','.join(a['assistant_truename'] for a in alist),
             assistant_phone=','.join(a['assistant_phone'] for a in alist))
    return ok({'classMsg': m}, '获取成功')


CLASS_FIELDS = ('class_name', 'teacher_id', 'assistant_teacher', 'studio_session', 'sort')


@route('StudioClass', 'add', obj=False)
def class_add(x):
    x.me()
    if not x.s('class_name'):
        raise ApiError(1, '请输入班级名称')
    c = x.db.insert('classes', dict({f: x.s(f) for f in CLASS_FIELDS}, studio_id=x.sid(), create_time=now()))
    c['hx_group_id'] = 'hx-class-' + c['id']
    return ok(msg='添加成功')


reg('StudioClass', 'edit', editor('classes', 'class_id', CLASS_FIELDS), obj=False)


@route('StudioClass', 'del', obj=False)
def class_del(x):
    deleter('classes', 'class_id')(x)
    cid = x.s('class_id')
    for t in ('class_students', 'class_governors', 'courses'):
        x.db.delete(t, lambda r: r.get('class_id') == cid)
    return ok(msg='删除成功')


def governor_classes(x, with_flag):
    gid = x.s('governor_id')
    own = {g['class_id'] for g in x.db.find('class_governors', governor_id=gid)}
    rows = [c for c in x.db.find('classes', studio_id=x.sid())
            if not x.s('studio_session') or c.get('studio_session') == x.s('studio_session')]
    if not with_flag:
        rows = [c for c in rows if c['id'] in own]
    return ok({'list': [dict(class_view(x, c), is_exist='Y' if c['id'] in own else 'N')
                        for c in sorted(rows, key=by_sort)]}, '获取成功')


reg('StudioClassGovernor', 'getClassList', lambda x: governor_classes(x, True))
reg('StudioClassGovernor', 'getClassListOwn', lambda x: governor_classes(x, False))


@route('StudioClassGovernor', 'set', obj=False)
def governor_set(x):
    x.me()
    gid = x.s('governor_id')
    if not x.db.get('users', gid):
        raise ApiError(1, '用户不存在')
    x.db.delete('class_governors', lambda r: r['governor_id'] == gid)
    for cid in csv(x.s('class_list')):
        x.db.insert('class_governors', {'governor_id': gid, 'class_id': cid})
    return ok(msg='设置成功')


# class students -------------------------------------------------------------------------------
def notice_num(x, uid):
    return str(sum(1 for r in x.db.find('student_imgs', user_id=uid) if r.get('is_read') != 'Y'))


def class_student_view(x, cs):
    return dict(cs, notice_num=notice_num(x, cs['student_id']), **student_fields(x, cs['student_id'], absolute=False))


@route('StudioClassStudent', 'getStudentList')
def class_student_list(x):
    rows = x.db.rows('class_students')
    if x.s('class_id'):
        rows = [r for r in rows if r['class_id'] == x.s('class_id')]
    tid, name = x.s('teacher_id'), x.s('student_name')
    if tid:
        t = x.db.get('users', tid)
        if t and not is_student(t):
            ids = {c['id'] for c in visible_classes(x, t)}
            rows = [r for r in rows if r['class_id'] in ids]
        else:
            name = name or tid
    if x.s('is_graduate'):
        rows = [r for r in rows if (r.get('is_graduate') or 'N') == x.s('is_graduate')]
    out = [class_student_view(x, r) for r in rows]
    if name:
        out = [r for r in out if name in r['student_truename'] or name in r['student_nickname'] or name in r['student_phone']]
    return ok({'list': x.page(out)}, '获取成功')


@route('StudioClassStudent', 'getStudentList2')
def class_student_list2(x):
    name = x.s('student_name')
    sid = x.sid()
    placed = {r['student_id'] for r in x.db.rows('class_students')}
    out = [class_student_view(x, {'student_id': u['uid']}) for u in x.db.rows('users')
           if u.get('studio_id') == sid and is_student(u) and u['uid'] not in placed]
    if name:
        out = [r for r in out if name in r['student_truename'] or name in r['student_nickname'] or name in r['student_phone']]
    return ok({'list': x.page(out)}, '获取成功')


@route('StudioClassStudent', 'add', obj=False)
def class_student_add(x):
    x.me()
    cid = x.s('class_id')
    if not x.db.get('classes', cid):
        raise ApiError(1, '班级不存在')
    for uid in csv(x.s('student_allid')):
        if x.db.get('users', uid) and not x.db.find('class_students', class_id=cid, student_id=uid):
            x.db.insert('class_students', {'class_id': cid, 'student_id': uid, 'status': '1', 'is_graduate': 'N'})
    return ok(msg='添加成功')


@route('StudioClassStudent', 'del', obj=False)
def class_student_del(x):
    x.me()
    ids = csv(x.s('student_allid'))
    x.db.delete('class_students', lambda r: r['class_id'] == x.s('class_id') and r['student_id'] in ids)
    return ok(msg='删除成功')


@route('StudioClassStudent', 'getStudentInfo')
def student_info(x):
    x.me()
    u = x.db.get('users', x.s('student_id'))
    if not u:
        raise ApiError(1, '学生不存在')
    return ok({'user_msg': user_msg(x, u), 'user_detail': user_detail(x, u)}, '获取成功')


STUDENT_FILE = ('truename', 'id_num', 'sex', 'school', 'admission_date', 'detail_address', 'leave_school_date',
                'parent_f', 'parent_f_phone', 'parent_o', 'parent_o_phone', 'parent_m', 'parent_m_phone')


@route('StudioClassStudent', 'editStudentInfo', obj=False)
def student_edit(x):
    x.me()
    u = x.db.get('users', x.s('student_id'))
    if not u:
        raise ApiError(1, '学生不存在')
    u.update({f: x.s(f) for f in STUDENT_FILE if x.has(f)})
    return ok(msg='保存成功')


@route('StudioClassStudent', 'editStudentAvatar', obj=False, raw=True)
def student_avatar(x):
    x.me()
    u = x.db.get('users', x.s('student_id'))
    if not u:
        raise ApiError(1, '学生不存在')
    paths = x.save_files('user_avatar')
    if not paths:
        raise ApiError(1, '请选择图片')
    u['avatar'] = paths[0]
    return ok({'avatar': paths[0]}, '上传成功')


# timetable ------------------------------------------------------------------------------------
def course_view(x, r):
    return dict(r, course_id=r['id'], img=(r.get('imglist') or [''])[0])


@route('Course', 'getCourseList')
def course_list(x):
    a, b = x.s('start_date'), x.s('end_date')
    rows = [r for r in x.db.find('courses', class_id=x.s('class_id'))
            if (not b or r.get('start_date', '') <= b) and (not a or r.get('end_date', '') >= a)]
    rows.sort(key=lambda r: (r.get('day', ''), r.get('course_num', '')))
    return ok({'list': [course_view(x, r) for r in rows]}, '获取成功')


@route('Course', 'getCourseMsg')
def course_msg(x):
    r = x.db.get('courses', x.s('id'))
    if not r:
        raise ApiError(1, '课程不存在')
    vids = [x.db.get('videos', v) for v in csv(r.get('video_id'))]
    return ok({'detail': dict(course_view(x, r), imglist=list(r.get('imglist') or []),
                              collect_imglist=list(r.get('collect_imglist') or []),
                              videolist=[{'video_id': v['video_id'], 'img': v.get('img', ''),
                                          'video_name': v.get('video_name', '')} for v in vids if v])}, '获取成功')


COURSE_FIELDS = ('class_id', 'start_date', 'end_date', 'course_name', 'remark', 'course_time', 'day', 'course_num',
                 'video_id')


def _collect_img(x):
    try:
        v = json.loads(x.s('collect_img') or '[]')
        return [str(i) for i in v] if isinstance(v, list) else []
    except ValueError:
        raise ApiError(1, 'collect_img 格式错误')


@route('Course', 'add', obj=False)
def course_add(x):
    me = x.me()
    if not x.db.get('classes', x.s('class_id')):
        raise ApiError(1, '班级不存在')
    if not x.s('course_name'):
        raise ApiError(1, '请输入课程名称')
    x.db.insert('courses', dict({f: x.s(f) for f in COURSE_FIELDS}, teacher_id=me['uid'], create_time=now(),
                                imglist=x.save_files('img'), collect_imglist=_collect_img(x)))
    return ok(msg='添加成功')


@route('Course', 'edit', obj=False)
def course_edit(x):
    x.me()
    r = x.db.get('courses', x.s('id'))
    if not r:
        raise ApiError(1, '课程不存在')
    r.update({f: x.s(f) for f in COURSE_FIELDS if x.has(f) and f != 'class_id'})
    if x.has('collect_img'):
        r['collect_imglist'] = _collect_img(x)
    r['imglist'] = list(r.get('imglist') or []) + x.save_files('img')
    return ok(msg='修改成功')


reg('Course', 'del', deleter('courses', 'id'), obj=False)


@route('Course', 'delimg2', obj=False)
def course_del_img(x):
    x.me()
    r = x.db.get('courses', x.s('id'))
    img = x.s('img')
    if not r:
        raise ApiError(1, '课程不存在')
    for k in ('imglist', 'collect_imglist'):
        lst = r.get(k) or []
        hit = [i for i in lst if i == img or i.endswith(img) or img.endswith(i)]
        if hit:
            lst.remove(hit[0])
            return ok(msg='删除成功')
    raise ApiError(1, '图片不存在')


# roll call ------------------------------------------------------------------------------------
def hour_str(t):
    h = int(t[11:13]) if len(t) >= 13 and t[11:13].isdigit() else 0
    return '上午' if h < 12 else '下午' if h < 18 else '晚上'


def _norm_time(v):
    """'yyyy-MM-dd 8:00:00' -> 'yyyy-MM-dd 08:00:00'; empty -> now."""
    m = re.match(r'(\d{4}-\d{2}-\d{2})\s+(\d{1,2}):(\d{2})(?::(\d{2}))?', v or '')
    if not m:
        return now()
    return '%s %02d:%s:%s' % (m.group(1), int(m.group(2)), m.group(3), m.group(4) or '00')


def _records(x):
    try:
        rec = json.loads(x.s('record') or '[]')
    except ValueError:
        raise ApiError(1, 'record 格式错误')
    if not isinstance(rec, list) or not rec:
        raise ApiError(1, '没有点名记录')
    return rec


def attendance_item(x, r):
    c = x.db.get('classes', r.get('class_id')) or {}
    return dict(r, class_name=c.get('class_name', ''), **student_fields(x, r.get('student_id')))


@route('StudioClassAttendance', 'check', obj=False)
def class_check(x):
    me = x.me()
    c = x.db.get('classes', x.s('class_id'))
    if not c:
        raise ApiError(1, '班级不存在')
    t = _norm_time(x.s('check_time'))
    for rec in _records(x):
        sid_ = str(rec.get('student_id', ''))
        x.db.delete('class_attendance', lambda r: r['class_id'] == c['id'] and r['student_id'] == sid_ and r['check_time'] == t)
        x.db.insert('class_attendance', {'class_id': c['id'], 'student_id': sid_, 'status': str(rec.get('status') or '1'),
                                         'check_date': t[:10], 'check_time': t, 'hour_str': hour_str(t),
                                         'teacher_id': me['uid'], 'studio_id': c.get('studio_id', '')})
    return ok(msg='点名成功')


@route('StudioClassAttendance', 'getRecord')
def class_record(x):
    rows = x.db.rows('class_attendance')
    for f in ('class_id', 'student_id'):
        if x.s(f):
            rows = [r for r in rows if r.get(f) == x.s(f)]
    if x.s('check_date'):
        day = '-'.join(p.zfill(2) for p in x.s('check_date').split('-'))
        rows = [r for r in rows if r['check_date'] == day]
    if x.s('check_time'):
        t = _norm_time(x.s('check_time')) if len(x.s('check_time')) > 8 else x.s('check_time')
        rows = [r for r in rows if r['check_time'] == t or r['check_time'].endswith(' ' + t)]
    rows = sorted(rows, key=lambda r: r['check_time'], reverse=True)
    return ok({'list': [attendance_item(x, r) for r in x.page(rows)]}, '获取成功')


def _sessions(rows, extra):
    """Roll-call sessions: records grouped by check_time, with counts."""
    groups = {}
    for r in rows:
        groups.setdefault(r['check_time'], []).append(r)
    out = []
    for t in sorted(groups, reverse=True):
        g = groups[t]
        item = dict(extra(g[0]), check_date=t[:10], check_time=t, hour_str=hour_str(t), all_num=str(len(g)))
        item.update({'num%d' % k: str(sum(1 for r in g if r.get('status') == str(k))) for k in range(1, 6)})
        out.append(item)
    return out


@route('StudioClassAttendance', 'getRecordByClass')
def class_record_by_class(x):
    c = x.db.get('classes', x.s('class_id')) or {}
    rows = [r for r in x.db.find('class_attendance', class_id=x.s('class_id'))
            if r['check_date'].startswith(x.s('check_date'))]
    return ok({'list': x.page(_sessions(rows, lambda r: {'id': r['id'], 'class_id': r['class_id'],
                                                         'class_name': c.get('class_name', ''),
                                                         'studio_id': r.get('studio_id', '')}))}, '获取成功')


@route('StudioClassAttendance', 'statistics')
def class_statistics(x):
    month = x.s('date')[:7]
    days = sorted({r['check_date'][8:10] for r in x.db.find('class_attendance', student_id=x.s('student_id'))
                   if r['check_date'][:7] == month})
    return ok({'list': [{'day': d} for d in days]}, '获取成功')


def _class_stats(x, pred):
    sid, ses = x.sid(), x.s('studio_session')
    out = []
    for c in sorted(x.db.find('classes', studio_id=sid), key=by_sort):
        if ses and c.get('studio_session') != ses:
            continue
        g = [r for r in x.db.find('class_attendance', class_id=c['id']) if pred(r)]
        n = len(g)
        item = {'class_id': c['id'], 'class_name': c['class_name'], 'studio_id': sid, 'all_num': str(n),
                'student_num': class_view(x, c)['student_num']}
        item.update({'num%d' % k: str(sum(1 for r in g if r.get('status') == str(k))) for k in range(1, 6)})
        item['rate1'] = '%.2f' % (int(item['num1']) / n if n else 0)
        item['rate2'] = '%.2f' % ((n - int(item['num1'])) / n if n else 0)
        out.append(item)
    return ok({'list': out}, '获取成功')


reg('StudioClassAttendance', 'statisticsByMonth', lambda x: _class_stats(x, lambda r: r['check_date'][:7] == x.s('date')[:7]))
SLOTS = {'1': '上午', '2': '下午', '3': '晚上'}
reg('StudioClassAttendance', 'statisticsByCourse', lambda x: _class_stats(
    x, lambda r: r['check_date'] == x.s('date')[:10] and (not x.s('hour') or r['hour_str'] == SLOTS.get(x.s('hour')))))


# dormitories ----------------------------------------------------------------------------------
def room_view(x, r):
    beds = x.db.find('dorm_beds', dormitory_room_id=r['id'])
    studs = [x.db.get('users', b['student_id']) or {} for b in beds if b.get('student_id')]
    floor = x.db.get('dorm_floors', r.get('dormitory_floor_id')) or {}
    return dict(r, dormitory_room_name=r.get('room_name', ''), dormitory_tower_id=floor.get('dormitory_tower_id', ''),
                bed_num=str(len(beds)), bed_num2=str(len(studs)), bed_num3=str(len(beds) - len(studs)),
                student_num=str(len(studs)),
                student_sex_num1=str(sum(1 for u in studs if u.get('sex') == '1')),
                student_sex_num2=str(sum(1 for u in studs if u.get('sex') == '2')))


def tower_view(x, t):
    rooms = [room_view(x, r) for f in x.db.find('dorm_floors', dormitory_tower_id=t['id'])
             for r in x.db.find('dorm_rooms', dormitory_floor_id=f['id'])]
    return dict(t, dormitory_tower_name=t.get('name', ''), bed_num=str(sum(int(r['bed_num']) for r in rooms)),
                bed_num2=str(sum(int(r['student_num']) for r in rooms)), student_num=str(sum(int(r['student_num']) for r in rooms)))


def bed_view(x, b):
    room = x.db.get('dorm_rooms', b.get('dormitory_room_id')) or {}
    out = dict(b, bed_id=b['id'], room_name=room.get('room_name', ''), dormitory_room_name=room.get('room_name', ''),
               is_bunk=room.get('is_bunk', ''), class_name=class_names(x, b.get('student_id')) if b.get('student_id') else '')
    if b.get('student_id'):
        out.update(student_fields(x, b['student_id']))
    return out


def dorm_record_item(x, r):
    bed = x.db.get('dorm_beds', r.get('bed_id')) or {}
    room = x.db.get('dorm_rooms', r.get('dormitory_room_id')) or {}
    floor = x.db.get('dorm_floors', room.get('dormitory_floor_id')) or {}
    tower = x.db.get('dorm_towers', floor.get('dormitory_tower_id')) or {}
    return dict(r, bed_name=bed.get('bed_name', ''), room_name=room.get('room_name', ''),
                dormitory_room_name=room.get('room_name', ''), dormitory_floor_id=floor.get('id', ''),
                dormitory_floor_name=floor.get('dormitory_floor_name', ''), dormitory_tower_id=tower.get('id', ''),
                dormitory_tower_name=tower.get('name', ''), class_name=class_names(x, r.get('student_id')),
                **student_fields(x, r.get('student_id')))


reg('DormitoryTower', 'getList2', lister('dorm_towers', where=lambda x, t: t.get('studio_id') == x.sid(), view=tower_view))
reg('DormitoryFloor', 'getList', lister('dorm_floors', filters=('dormitory_tower_id',),
                                        view=lambda x, f: dict(f, name=f.get('dormitory_floor_name', ''))))
reg('DormitoryRoom', 'getList2', lister('dorm_rooms', filters=('dormitory_floor_id',), view=room_view))
reg('DormitoryBed', 'getList', lister('dorm_beds', filters=('dormitory_room_id',), view=bed_view))


@route('DormitoryAttendance', 'check', obj=False)
def dorm_check(x):
    me = x.me()
    room = x.db.get('dorm_rooms', x.s('dormitory_room_id'))
    if not room:
        raise ApiError(1, '寝室不存在')
    t = now()
    for rec in _records(x):
        x.db.insert('dorm_attendance', {'dormitory_room_id': room['id'], 'bed_id': str(rec.get('bed_id', '')),
                                        'student_id': str(rec.get('student_id', '')), 'status': str(rec.get('status') or '1'),
                                        'check_date': t[:10], 'check_time': t, 'hour_str': hour_str(t),
                                        'teacher_id': me['uid'], 'studio_id': me.get('studio_id', '')})
    return ok(msg='查寝成功')


@route('DormitoryAttendance', 'getRecord')
def dorm_record(x):
    rows = x.db.rows('dorm_attendance')
    for f in ('student_id', 'dormitory_room_id', 'check_date', 'check_time'):
        if x.s(f):
            rows = [r for r in rows if r.get(f) == x.s(f)]
    rows = sorted(rows, key=lambda r: r['check_time'], reverse=True)
    return ok({'list': [dorm_record_item(x, r) for r in x.page(rows)]}, '获取成功')


@route('DormitoryAttendance', 'getRecordByRoom')
def dorm_record_by_room(x):
    rows = [r for r in x.db.find('dorm_attendance', dormitory_room_id=x.s('dormitory_room_id'))
            if not x.s('check_date') or r['check_date'] == x.s('check_date')]
    sessions = _sessions(rows, lambda r: {k: v for k, v in dorm_record_item(x, r).items() if not k.startswith('student_')
                                          and k not in ('bed_id', 'bed_name', 'status', 'class_name')})
    return ok({'list': x.page(sessions)}, '获取成功')


import content  # noqa: E402,F401  (registers the remaining routes)
